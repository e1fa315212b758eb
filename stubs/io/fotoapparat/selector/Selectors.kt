/*
 * Stand-in for Fotoapparat's selectors (see io/fotoapparat/Fotoapparat.kt): each picks one of the
 * values a camera offers, or null when none fits.
 */
package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution

fun <T> firstAvailable(vararg selectors: (Iterable<T>) -> T?): (Iterable<T>) -> T? =
    { offered -> selectors.asSequence().mapNotNull { it(offered) }.firstOrNull() }

fun autoFlash(): (Iterable<Flash>) -> Flash? = { offered -> offered.firstOrNull { it == Flash.Auto } }

fun back(): (Iterable<LensPosition>) -> LensPosition? = { offered -> offered.firstOrNull { it == LensPosition.Back } }

fun highestResolution(): (Iterable<Resolution>) -> Resolution? = { offered -> offered.maxByOrNull { it.area } }

fun manualJpegQuality(quality: Int): (IntRange) -> Int? = { range -> quality.takeIf { it in range } }
