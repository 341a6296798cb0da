/* Stand-ins for the media3 extractor types the Extractor interface names, ExtractorOutput, ExtractorInput, PositionHolder, and, under their obfuscated names, the parser and loader exceptions its read declares. */
package unnamed

interface ExtractorOutput

interface ExtractorInput

class PositionHolder {
    @JvmField
    var position = 0L
}

class bj : Exception()

class pg1 : Exception()

class r02 : Exception()

class uq5 : Exception()

class za4 : Exception()

class zi0 : Exception()
