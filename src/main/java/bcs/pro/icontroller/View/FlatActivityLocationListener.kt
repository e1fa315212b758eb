/*
 * Location callback for FlatActivity that copies each GPS fix into the activity's currentLocation
 * and turns the location card green. Only onLocationChanged does any work, and the provider and
 * status callbacks are left empty.
 */
package bcs.pro.icontroller.View

import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.os.Bundle

import androidx.cardview.widget.CardView

import bcs.pro.icontroller.R

class FlatActivityLocationListener(val activity: FlatActivity) : LocationListener {

    override fun onLocationChanged(location: Location) {
        // The work is posted to the UI thread because it touches a view, so currentLocation is
        // also written there.
        activity.runOnUiThread {
            activity.currentLocation=FlatActivity.gpsLocation()
            activity.currentLocation!!.latitude=location.latitude
            activity.currentLocation!!.longitude=location.longitude
            // Mark the location indicator green once a fix has arrived
            val cvLocationInd=activity.findViewById<CardView>(R.id.cvLocation)
            cvLocationInd.setCardBackgroundColor(Color.parseColor("#ff2b9900"))
        }
    }

    override fun onProviderDisabled(provider: String) {
    }
    override fun onProviderEnabled(provider: String) {
    }
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }
}
