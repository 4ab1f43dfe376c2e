// Stand-in for SVGAPlayer (com.opensource.svgaplayer.utils.SVGARect), which no registry the build reaches serves.
package com.opensource.svgaplayer.utils

/** A rectangle in the animation's own units. */
class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
