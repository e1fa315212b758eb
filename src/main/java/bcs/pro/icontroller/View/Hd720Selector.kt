package bcs.pro.icontroller.View

import io.fotoapparat.parameter.Resolution

object Hd720Selector:(Iterable<Resolution>)->Resolution{

    /**
     * Always answers 1280x720, whatever resolutions the camera actually offers.
     */
    override fun invoke(resolutions: Iterable<Resolution>): Resolution {
        return Resolution(1280,720)
    }
}
