/*
 * Decodes the tag-delimited text of native notifications into ConfList, SiteInfo and FloorAttendee
 * objects. Each value is pulled out with TupParser.findStringElement, which returns the text
 * between the first matching open and close tags. Numbers then go through TupParser.stringToInt
 * with -1 as the fallback, so an absent or non-numeric element gives "" for text and -1 for
 * numbers rather than an exception. Repeated records are not nested elements: the record number is
 * appended to each tag name, and a count read from the content or passed by the caller decides how
 * many indexes are read.
 */
package evvovex.parser;

import evvovex.common.TupBool;
import evvovex.object.ConfInfo;
import evvovex.object.ConfList;
import evvovex.object.FloorAttendee;
import evvovex.object.SiteInfo;
import evvovex.sdk.TupParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no static fields; each call reads the string it is given and
 * returns newly built objects, so calls share no state in this class.
 */
public class NotifyParser
{
    /**
     * The header counts are read first because confCount bounds the loop over per-conference
     * records; content without <usConfCount> gives -1, so the loop does not run and an empty list
     * is attached.
     */
    public static ConfList parseConfList( String content )
    {
        // The list is built locally and attached after the loop, so the returned ConfList is
        // always given a non-null list, even when zero records are read.
        ConfList confList = new ConfList();
        List<ConfInfo> confInfoList = new ArrayList<ConfInfo>();
        // 总体结构
        confList.setConfCount( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                   "<usConfCount>",
                                                                                   "</usConfCount>",
                                                                                   "" ),
                                                      -1 ) );
        // The start sequence is stored as read and does not offset the record indexes below, which
        // start at 0 whatever this value is.
        confList.setConfStartSeq( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                     "<usConfStartSeq>",
                                                                                     "</usConfStartSeq>",
                                                                                     "" ),
                                                         -1 ) );

        confList.setHasRemainConf( TupBool.getByIndex( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                                           "<usConfStartSeq>",
                                                                                                           "</usConfStartSeq>",
                                                                                                           "" ),
                                                                              -1 ) ) );
        // Index i selects the record: with confCount 2 the loop reads <ucConfID0>…</ucConfID0> and
        // then <ucConfID1>…</ucConfID1>. The closing '>' is part of the searched tag, so
        // <ucConfID1> does not match the start of <ucConfID10>.
        for ( int i = 0; i < confList.getConfCount(); i++ )
        {
            // A fresh ConfInfo for each index, so a record whose indexed tags are missing gets the
            // parser defaults, "" or -1, rather than values carried over from an earlier record.
            ConfInfo confInfo = new ConfInfo();
            // Text is taken verbatim between the tags by substring, with no trimming or entity
            // unescaping, so "&amp;" in the content stays as those five characters.
            confInfo.setConfID( TupParser.findStringElement( content,
                                                             "<ucConfID" +  i + ">",
                                                             "</ucConfID" + i + ">",
                                                             "" ) );
            // An empty element such as <ucConfName0></ucConfName0> and an absent one both give "",
            // so the two cases cannot be told apart from the result.
            confInfo.setConfName( TupParser.findStringElement( content,
                                                               "<ucConfName" + i + ">",
                                                               "</ucConfName" + i + ">",
                                                               "" ) );
            confInfo.setUcConfDesc( TupParser.findStringElement( content,
                                                                 "<ucConfDesc" + i + ">",
                                                                 "</ucConfDesc" + i + ">",
                                                                 "" ) );
            // Times go through stringToInt, so a value that does not fit a signed 32-bit int, such
            // as 4294967295, is replaced by -1 instead of wrapping around.
            confInfo.setUdwConfStartTime( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                              "<udwConfStartTime" + i + ">",
                                                                                              "</udwConfStartTime" + i + ">",
                                                                                              "" ),
                                                                 -1 ) );
            // The end time is read independently of the start time; nothing here checks their
            // order, and either may come back as -1.
            confInfo.setUdwConfEndTime( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                            "<udwConfEndTime" + i + ">",
                                                                                            "</udwConfEndTime" + i + ">",
                                                                                            "" ),
                                                               -1 ) );
            // Records are appended in index order, so list position i holds the record read from
            // tags with suffix i.
            confInfoList.add( confInfo );
        }
        confList.setConfInfoList( confInfoList );
        return confList;
    }

    /**
     * Reads one attendee from flat, unindexed tags, so only the first occurrence of each tag in
     * content is used. The manager passes the whole notification text here, which may also hold
     * other elements such as <handle> and <updateType>.
     */
    public static SiteInfo parseSiteInfo( String content )
    {
        // Every setter below is called whatever the content holds, so a missing element still
        // leaves a defined value: "" for name and number, -1 for each numeric field.
        SiteInfo siteInfo = new SiteInfo();
        // Name and number stay strings, so leading zeros or a '+' inside <number> are kept exactly
        // as sent.
        siteInfo.setName( TupParser.findStringElement( content,
                                                       "<name>",
                                                       "</name>",
                                                       "" ) );
        siteInfo.setNumber( TupParser.findStringElement( content,
                                                         "<number>",
                                                         "</number>",
                                                         "" ) );
        // Example: <dwUnJoinReason>0</dwUnJoinReason> gives 0, which stays distinct from an absent
        // element, which gives -1.
        siteInfo.setDwUnJoinReason( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                        "<dwUnJoinReason>",
                                                                                        "</dwUnJoinReason>",
                                                                                        "" ),
                                                           -1 ) );
        // The tag names here drop the prefixes the setters carry: setwAutoViewSeq reads
        // <autoViewSeq> and setwAutoBroadSeq reads <autoBroadSeq>, so renaming a setter must not
        // change the searched tag.
        siteInfo.setwAutoViewSeq( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                      "<autoViewSeq>",
                                                                                      "</autoViewSeq>",
                                                                                      "" ),
                                                         -1 ) );
        siteInfo.setwAutoBroadSeq( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                       "<autoBroadSeq>",
                                                                                       "</autoBroadSeq>",
                                                                                       "" ),
                                                          -1 ) );

        // The uc-prefixed flags are stored as raw ints, not mapped through TupBool, so callers see
        // exactly the number sent, or -1 when the tag is absent or not numeric.
        siteInfo.setIsAutoView( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                      "<ucAutoView>",
                                                                                      "</ucAutoView>",
                                                                                      "" ),
                                                         -1 ) );
        siteInfo.setIsAutoBroad( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                       "<ucAutoBroad>",
                                                                                       "</ucAutoBroad>",
                                                                                       "" ),
                                                          -1 ) );
        // A -1 in a count field such as ucSiteNum or ucScreenNum means the element was absent or
        // not a valid integer, not a real count.
        siteInfo.setSiteNum( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                 "<ucSiteNum>",
                                                                                 "</ucSiteNum>",
                                                                                 "" ),
                                                    -1 ) );
        siteInfo.setIsUsed( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                "<ucIsUsed>",
                                                                                "</ucIsUsed>",
                                                                                "" ),
                                                   -1 ) );
        siteInfo.setJoinConf( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                  "<ucJoinConf>",
                                                                                  "</ucJoinConf>",
                                                                                  "" ),
                                                     -1 ) );
        // <ucM> and <ucT> carry the uc prefix, unlike the bare <m>/<t> and the indexed <m0>/<t0>
        // read elsewhere; the full tag text, including '<' and '>', must match, so these searches
        // do not pick up those other elements.
        siteInfo.setM( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                           "<ucM>",
                                                                           "</ucM>",
                                                                           "" ),
                                              -1 ) );
        siteInfo.setT( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                           "<ucT>",
                                                                           "</ucT>",
                                                                           "" ),
                                              -1 ) );
        siteInfo.setType( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                              "<ucType>",
                                                                              "</ucType>",
                                                                              "" ),
                                                 -1 ) );
        siteInfo.setIsPSTN( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                "<ucIsPSTN>",
                                                                                "</ucIsPSTN>",
                                                                                "" ),
                                                   -1 ) );
        siteInfo.setIsGetName( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                   "<ucGetName>",
                                                                                   "</ucGetName>",
                                                                                   "" ),
                                                      -1 ) );
        siteInfo.setIsGetNumber( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                     "<ucGetNumber>",
                                                                                     "</ucGetNumber>",
                                                                                     "" ),
                                                        -1 ) );
        siteInfo.setIsMute( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                "<ucMute>",
                                                                                "</ucMute>",
                                                                                "" ),
                                                   -1 ) );
        siteInfo.setIsSilent( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                  "<ucSilent>",
                                                                                  "</ucSilent>",
                                                                                  "" ),
                                                     -1 ) );
        siteInfo.setIsReqTalk( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                   "<ucReqTalk>",
                                                                                   "</ucReqTalk>",
                                                                                   "" ),
                                                      -1 ) );
        siteInfo.setIsTPMain( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                  "<ucTPMain>",
                                                                                  "</ucTPMain>",
                                                                                  "" ),
                                                     -1 ) );
        siteInfo.setScreenNum( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                   "<ucScreenNum>",
                                                                                   "</ucScreenNum>",
                                                                                   "" ),
                                                      -1 ) );
        siteInfo.setHasRefresh( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                    "<ucHasRefresh>",
                                                                                    "</ucHasRefresh>",
                                                                                    "" ),
                                                       -1 ) );
        siteInfo.setIsChair( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                 "<ucChair>",
                                                                                 "</ucChair>",
                                                                                 "" ),
                                                    -1 ) );
        siteInfo.setIsLocalMute( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                     "<ucLocalMute>",
                                                                                     "</ucLocalMute>",
                                                                                     "" ),
                                                        -1 ) );
        return siteInfo;

    }

    /**
     * floorCount comes from the caller, not from content. A negative count, such as the -1
     * produced when <floorCount> is absent, yields an empty list; a count larger than the records
     * present yields trailing entries whose fields are all -1.
     */
    public static List<FloorAttendee> parseFloorAttendee( String content, int floorCount )
    {
        List<FloorAttendee> floorList = new ArrayList<FloorAttendee>();
        // With floorCount 2 this reads <m0>, <t0> and <volumn0>, then <m1>, <t1> and <volumn1>.
        for ( int i = 0; i < floorCount; i++ )
        {
            FloorAttendee floorAttendee = new FloorAttendee();
            // The indexed tags keep these records apart from any unindexed <m> or <t> elsewhere in
            // the same content.
            floorAttendee.setM( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                    "<m" + i + ">",
                                                                                    "</m" + i + ">",
                                                                                    "" ),
                                                       -1 ) );
            floorAttendee.setT( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                    "<t" + i + ">",
                                                                                    "</t" + i + ">",
                                                                                    "" ),
                                                       -1 ) );
            // The tag is spelled volumn in the content, so an element written as <volume0> would
            // not be found and the field would be -1.
            floorAttendee.setVolumn( TupParser.stringToInt( TupParser.findStringElement( content,
                                                                                         "<volumn" + i + ">",
                                                                                         "</volumn" + i + ">",
                                                                                         "" ),
                                                            -1 ) );
            // Entries are added in index order, so floorList.get(i) is the record read from the
            // tags with suffix i.
            floorList.add( floorAttendee );

        }
        // A new list is built on every call, so the caller may change it without affecting later
        // results.
        return floorList;
    }
}
