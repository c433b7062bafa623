/*
 * Builds Retrofit service proxies for the app's API. Each createService call builds a new
 * OkHttpClient and Retrofit, but all of them share one disk cache and one fixed thread pool. Each
 * client applies a response interceptor set up per call, debug-only body logging, a shared
 * authenticator and 30 second timeouts. The base URL and context come from CoreModuleInitializer,
 * which must be initialized before any service is created.
 */
package com.core.network

import android.content.Context
import android.content.pm.ApplicationInfo

import com.core.CoreModuleInitializer
import com.core.network.apiinterface.CartService
import com.core.network.apiinterface.CommonService
import com.core.network.apiinterface.HomeService
import com.core.network.apiinterface.MenuService
import com.core.network.apiinterface.MySavedCardService
import com.core.network.apiinterface.OrderService
import com.google.gson.Gson

import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiBuilder {
    /**
     * Five threads are shared by every client's Dispatcher, so calls from all services together
     * share one pool of five threads.
     */
    private val sharedExecutor = Executors.newFixedThreadPool(5)

    private var cache: Cache? = null

    /**
     * Synchronized so that concurrent callers get one Cache instance per directory instead of
     * opening two caches on the same folder. A different directory replaces the stored cache.
     */
    @Synchronized
    private fun sharedCache(dir: File, size: Long): Cache =
        cache?.takeIf { it.directory == dir } ?: Cache(dir, size).also { cache = it }

    /**
     * The two flags are passed only to the response interceptor of this client. Every provide
     * function below delegates here.
     */
    @JvmStatic
    fun <T> createService(
        serviceClass: Class<T>,
        forceTimeoutEnabled: Boolean,
        signInRequired: Boolean
    ): T {
        // Fails fast with IllegalStateException if the module was not initialized first.
        val context = CoreModuleInitializer.appContext
            ?: throw IllegalStateException("AppContext is not initialized")

        val appInfo = CoreModuleInitializer.appInfo
            ?: throw IllegalStateException("AppInfo is not initialized")

        // 10 * 1024 * 1024 = 10,485,760 bytes. The size is used only when the shared cache is
        // first created for a directory.
        val cacheSize = (10 * 1024 * 1024).toLong() // 10MB
        val myCache = sharedCache(context.cacheDir, cacheSize)


        val builder = OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .cache(myCache)
            .addInterceptor(ResponseInterCepter().apply {
                this.signInRequired = signInRequired
                this.isForceTimeOutEnable = forceTimeoutEnabled
                this.context = context
            })
            .addInterceptor(HttpLoggingInterceptor().apply {
                // BODY logging is on only for debuggable builds; release builds log nothing.
                level = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                    HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })

        // getInstance is given the app context; the same authenticator type is attached to every
        // client.
        val responseAuthenticator: ResponseAuthenticator = ResponseAuthenticator.getInstance(context)
        builder.authenticator(responseAuthenticator)

        val executorService = sharedExecutor
        // A new Dispatcher is made per client, but all of them submit work to the shared executor.
        val dispatcher = Dispatcher(executorService)

        val client = builder
            .dispatcher(dispatcher)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        // appInfo.baseUrl must be a valid base URL for Retrofit's builder, and Gson converts the
        // request and response bodies.
        val retrofit = Retrofit.Builder()
            .baseUrl(appInfo.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()

        return retrofit.create(serviceClass)
    }

    // Factory functions for each service
    @JvmStatic
    fun provideHomeService(
        forceTimeoutEnabled: Boolean,
        signInRequired: Boolean
    ): HomeService =
        createService(HomeService::class.java, forceTimeoutEnabled, signInRequired)

    /**
     * Services built here always use false for both the timeout and sign-in flags.
     */
    @JvmStatic
    fun provideCommonService(): CommonService =
        createService(CommonService::class.java, false, false)

    @JvmStatic
    fun provideMySavedCardService(): MySavedCardService =
        createService(MySavedCardService::class.java, false, false)

    @JvmStatic
    fun provideCartService(
        forceTimeoutEnabled: Boolean,
        signInRequired: Boolean
    ): CartService =
        createService(CartService::class.java, forceTimeoutEnabled, signInRequired)

    @JvmStatic
    fun provideMenuService(
        forceTimeoutEnabled: Boolean,
        signInRequired: Boolean
    ): MenuService =
        createService(MenuService::class.java, forceTimeoutEnabled, signInRequired)

    @JvmStatic
    fun provideOrderService(): OrderService =
        createService(OrderService::class.java, false, false)
}
