package coil.decode

/** coil-svg's SVG decoder factory under the short name FioriImageLoaderFactory registers. */
typealias r_2 = SvgDecoder.Factory
