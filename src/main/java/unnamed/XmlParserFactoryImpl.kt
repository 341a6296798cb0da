package unnamed

import android.util.Xml

// Merged factory holder; kind 17 is the XMLTV reader's, and yields a new XmlPullParser.
class XmlParserFactoryImpl(val kind: Int) {
    fun newXmlParser(): Any = Xml.newPullParser()
}
