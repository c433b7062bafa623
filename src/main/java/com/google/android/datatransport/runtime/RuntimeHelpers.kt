/*
 * Small helpers with no state of their own: string building and formatting, protobuf size sums,
 * Gson deserialization, performance-metric and edit-text focus wiring. Several take a caller's
 * StringBuilder, append to it, and return its text, so the caller's builder keeps whatever was
 * appended. Where a StringBuilder is created from an Int, that Int sets only its starting capacity
 * and never appears in the text.
 */
package com.google.android.datatransport.runtime

import android.widget.EditText
import com.google.android.gms.internal.gtm.zzuq
import com.google.android.gms.measurement.internal.zznv
import com.google.android.material.datepicker.c_2
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import com.google.firebase.perf.util.Timer
import com.google.gson.Gson
import com.google.protobuf.CodedOutputStream
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.CampaignPayload
import com.garrinor.customviews.languagecustom.CustomEditText
import java.lang.reflect.Type
import java.util.Arrays
import java.util.logging.Level

object RuntimeHelpers {
/**
 * Only the first count args reach the format, e.g. three args with count 2 pass two; a count above
 * the array size pads with nulls, and a negative count throws.
 */
fun n(args: Array<Any?>,count:Int,format:String,tag:String):String = String.format(
        format,* Arrays.copyOf(args, count))
/**
 * Adds the value of zzuq.zzD for the tag to d and b.
 */
fun a(tag:Int,d:Int,b:Int)=zzuq.zzD(tag)+d+b
/**
 * computeTagSize grows with the field number: field 1 takes 1 byte, so b(1, 2, 3, 4) is 10; field
 * 16 takes 2 bytes.
 */
fun b(fieldNumber:Int,size1:Int,size2:Int,size3:Int)=CodedOutputStream.computeTagSize(fieldNumber)+size1+size2+size3
// Always throws a NullPointerException
fun o(): Unit = throw NullPointerException()
/**
 * A null value becomes the text "null", so c(null, 3) returns 7.
 */
fun c(value:String?,size:Int)=size+value.toString().length
/**
 * The property must be attached before build, or the built descriptor lacks it.
 */
fun d(protobuf: AtProtobuf, builder:FieldDescriptor.Builder): FieldDescriptor {
        builder.withProperty(protobuf.build())
        return builder.build()
    }
fun <T> e(data:String?,model:Class<T>):T = Gson().fromJson(data,model)
/**
 * Takes a Type rather than a Class so generic targets such as lists can be read.
 */
fun <T> f(input:String?,type:Type):T = Gson().fromJson(input,type)
fun s(value:Any?): Unit = throw NullPointerException()
/**
 * No separators are added, so "A", "Bo", "Li", "98" appends "ABoLi98".
 */
fun u(result:StringBuilder,tag:String,firstName:String,lastName:String,mobNumber:String){
        result.append(tag)
        result.append(firstName)
        result.append(lastName)
        result.append(mobNumber)
    }
fun v(tag:Throwable?): Unit = throw NullPointerException()
fun p(tag:zznv){
        tag.zzl().f()
        tag.Y()
    }
/**
 * h(16, "x", 3) returns "x3".
 */
fun h(i:Int,name:String,first:Int):String = StringBuilder(i).append(name).append(first).toString()
fun q(metricBuilder:Timer,builder:NetworkRequestMetricBuilder,requestMetricBuilder:NetworkRequestMetricBuilder){
        builder.j(metricBuilder.a())
        NetworkRequestMetricBuilderUtil.c(requestMetricBuilder)
    }
/**
 * Throws if startIndex is outside charSequence; the field then shows the builder's full text, not
 * just the two appended parts.
 */
fun t(charSequence:String,startIndex:Int,stringBuilder:StringBuilder,s:String,text:CustomEditText){
        stringBuilder.append(charSequence[startIndex])
        stringBuilder.append(s)
         return text.setText(stringBuilder.toString())
    }
fun g(i:Int,tag:String):String = StringBuilder(i).append(tag).toString()
fun j(payload:CampaignPayload,tag:StringBuilder):String {
        tag.append(payload.b())
        return tag.toString()
    }
fun k(first:String,tag:ViewDimension):String = StringBuilder(first).append(tag).toString()
fun l(value:String,result:StringBuilder):String = StringBuilder(value).append(result).toString()
/**
 * A null exception message is appended as "null".
 */
fun r(tag:Exception,message:StringBuilder,tag2:Level?){
        message.append(tag.message)
        return com.tordaza.utilities.b.a(tag2,message.toString())
    }
fun i(tag:Int,required:String,msg:String,suffix:String):String = StringBuilder(tag).append(required).
     append(msg).append(suffix).toString()
fun m(builder:StringBuilder,string:String,char:Char):String{
        builder.append(string)
        builder.append(char)
        return builder.toString()
    }
/**
 * The early return matters because the first field is read below.
 */
fun w(vararg editTexts:EditText){
        if (editTexts.isEmpty()) return
        // One listener instance is shared by every field.
        val listener = c_2(editTexts, 0)
        editTexts.forEach { it.onFocusChangeListener = listener }
        // Runs 100 ms later, on the first field only.
        editTexts[0].postDelayed(com.google.android.material.bottomappbar.a_2(editTexts[0]), 100)
    }
}
