package testsupport

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

/**
 * The device's fused location provider, which Play services runs on a device and Robolectric
 * lacks: the client LocationServices hands the app keeps each LocationCallback the app registers,
 * with its looper, until the app removes it, and [fix] gives a fix to those callbacks on their
 * loopers. A test takes it with
 * `@Config(shadows = [DeviceLocation::class], instrumentedPackages = ["com.google.android.gms.location"])`.
 */
@Implements(LocationServices::class)
class DeviceLocation {
    companion object {
        private val callbacks = ConcurrentHashMap<LocationCallback, Looper>()

        @Implementation @JvmStatic
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(context.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                when {
                    method.name == "requestLocationUpdates" && args[1] is LocationCallback -> callbacks[args[1] as LocationCallback] = args[2] as Looper
                    method.name == "removeLocationUpdates" && args[0] is LocationCallback -> callbacks.remove(args[0])
                }
                if (method.returnType == Task::class.java) Tasks.forResult(null) else null
            } as FusedLocationProviderClient

        /** The device's position is now the point: each registered callback hears of it, as from Play services. */
        fun fix(latitude: Double, longitude: Double) {
            val location = Location("fused").also { it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis() }
            callbacks.forEach { (callback, looper) ->
                Handler(looper).post { if (callbacks.containsKey(callback)) callback.onLocationResult(LocationResult.create(listOf(location))) }
            }
        }

        @Resetter @JvmStatic
        fun reset() = callbacks.clear()
    }
}
