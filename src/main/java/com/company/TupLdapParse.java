package com.company;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * LDAP返回参数解析器
 */
public class TupLdapParse {

    /**
     * 解析返回LDAP数据信息
     *
     * @return 解析结果
     */
    public static TupResultValue parserLdapResultValue(String xmlInfo) {
        // Stays null if parsing fails before the document start event, and the caller gets null
        // back then.
        TupResultValue tupRegisterResult = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Tags are matched only by local name, so turning namespaces on does not change which
            // fields are read.
            factory.setNamespaceAware(true);

            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlInfo));

            int eventType = xpp.getEventType();
            // The start-document event creates the result before any tag is read, so the setters
            // below always have an object to work on.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        tupRegisterResult = new TupResultValue();
                        break;
                    case XmlPullParser.START_TAG: {

                        // More than one of these checks can run for the same event, but each tag
                        // name matches only one of them.
                        if ("ulMsgId".equals(xpp.getName())) {
                            // Fails with NumberFormatException on empty or non-numeric text; that
                            // exception is not caught here and goes to the caller.
                            int ulMsgId = new Integer(xpp.nextText());
                            tupRegisterResult.setUlMsgId(ulMsgId);
                        }

                        if ("ulVersion".equals(xpp.getName())) {
                            int ulVersion = new Integer(xpp.nextText());
                            tupRegisterResult.setUlVersion(ulVersion);
                        }

                        if ("ulSeqNo".equals(xpp.getName())) {
                            int ulSeqNo = new Integer(xpp.nextText());
                            tupRegisterResult.setUlSeqNo(ulSeqNo);
                        }

                        if ("ulRetCode".equals(xpp.getName())) {
                            int ulRetCode = new Integer(xpp.nextText());
                            tupRegisterResult.setUlRetCode(ulRetCode);
                        }

                        if ("ulFlag".equals(xpp.getName())) {
                            int ulFlag = new Integer(xpp.nextText());
                            tupRegisterResult.setUlFlag(ulFlag);
                        }

                        if ("ulCode".equals(xpp.getName())) {
                            int ulCode = new Integer(xpp.nextText());
                            tupRegisterResult.setUlCode(ulCode);
                        }

                        if ("ulIndex".equals(xpp.getName())) {
                            int ulCode = new Integer(xpp.nextText());
                            tupRegisterResult.setUlIndex(ulCode);
                        }

                        if ("ulNum".equals(xpp.getName())) {
                            int ulNum = new Integer(xpp.nextText());
                            tupRegisterResult.setUlNum(ulNum);
                        }

                        if ("caAttribute".equals(xpp.getName())) {
                            String caAttribute = xpp.nextText();
                            tupRegisterResult.setCaAttribute(caAttribute);
                        }

                        if ("caValue".equals(xpp.getName())) {
                            String caValue = xpp.nextText();
                            tupRegisterResult.setCaValue(caValue);
                        }

                        // The cookie element is read when present, though getLdapResultValue never
                        // writes one.
                        if ("cookie".equals(xpp.getName())) {
                            String caValue = xpp.nextText();
                            tupRegisterResult.setCookie(caValue);
                        }

                        break;
                    }

                    case XmlPullParser.END_TAG: {
                        break;
                    }
                    default:
                        break;
                }
                // Parser and read errors are caught below and printed, and the result built so far
                // is still returned.
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tupRegisterResult;
    }
}
