/*
 * Stand-in for Fotoapparat's CameraConfiguration (see io/fotoapparat/Fotoapparat.kt): a selector
 * for each setting, each picking from what the camera offers.
 */
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.Resolution

class CameraConfiguration(
    val flashMode: (Iterable<Flash>) -> Flash?,
    val jpegQuality: (IntRange) -> Int?,
    val pictureResolution: (Iterable<Resolution>) -> Resolution?
)
