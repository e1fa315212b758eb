package bcs.pro.icontroller.View

import io.fotoapparat.parameter.Resolution

object Hd720Selector:(Iterable<Resolution>)->Resolution?{

    /**
     * Answers 1280x720 when the camera offers it, else null, so firstAvailable tries the next
     * selector.
     */
    override fun invoke(resolutions: Iterable<Resolution>): Resolution? {
        return resolutions.firstOrNull { it == Resolution(1280,720) }
    }
}
