/* Stand-ins for the media3 extractor types the Extractor interface names, under their obfuscated names: gf1 ExtractorOutput, ff1 ExtractorInput, zh1 PositionHolder, and the parser and loader exceptions its read declares. */
package unnamed

interface gf1

interface ff1

class zh1 {
    @JvmField
    var position = 0L
}

class bj : Exception()

class pg1 : Exception()

class r02 : Exception()

class uq5 : Exception()

class za4 : Exception()

class zi0 : Exception()
