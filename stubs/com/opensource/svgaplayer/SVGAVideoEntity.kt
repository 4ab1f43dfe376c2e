// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity), which no registry the build reaches serves.
package com.opensource.svgaplayer

import com.opensource.svgaplayer.utils.SVGARect

/** What the parser read from an SVGA file: its view box. */
class SVGAVideoEntity internal constructor(val videoSize: SVGARect) {
    var antiAlias: Boolean = true
}
