/*
 * Connects Java code to the native conference-control libraries in both directions. Outgoing
 * requests go through public wrappers that turn enums into ints with getIndex() and most model
 * objects into their toString() text, then hand them to the matching private native method.
 * Incoming notifications arrive at processNotifyCallback as a message type code plus tag-delimited
 * text. notifyCallback reads the fields for that code with TupParser and NotifyParser and calls
 * one method on the TupEvvoVexNotify given to the constructor. loadLib must run before any native
 * method is called, because those methods are bound only after their libraries are loaded.
 */
package evvovex.sdk;

import android.content.Context;

import evvovex.common.AttendeeUpdateType;
import evvovex.common.ConfType;
import evvovex.common.Log;
import evvovex.common.ReleaseType;
import evvovex.common.TupBool;
import evvovex.common.TupEvvoVexNotify;
import evvovex.object.BookInfo;
import evvovex.object.ConfList;
import evvovex.object.FloorAttendee;
import evvovex.object.MCUConfInfo;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;
import evvovex.object.TerminalInfo;
import evvovex.parser.NotifyParser;

import java.util.List;

/**
 * Bridges the native conference-control library to Java. Outgoing requests are passed down as ints
 * and tag strings, and incoming notifications are decoded into TupEvvoVexNotify calls.
 */
public class TupEvvoVexManager
{
    /**
     * Receiver of every decoded notification. notifyCallback calls it without a null check, so a
     * null receiver shows up as a NullPointerException, which processNotifyCallback catches and
     * prints.
     */
    private TupEvvoVexNotify callBack;

    private Context           context;

    /**
     * 进程回调接口，处理本进程接收到的各种消息回调知会
     *
     * @param confMsgType
     * @param confMsgContents
     */
    public void processNotifyCallback( int confMsgType, String confMsgContents )
    {
        // Any exception from parsing or from the receiver's callback, including a
        // RuntimeException, stops here: its stack trace is printed and the notification is
        // dropped, so the caller of processNotifyCallback never sees it.
        try
        {
            notifyCallback( confMsgType, confMsgContents );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles one notification: it logs the raw type and text, reads <result> once for all codes,
     * and then the switch on confMsgType decides which other tags to read and which callback to
     * call. Only codes 0 to 22 lead to a callback.
     */
    private void notifyCallback( int confMsgType, String confMsgContents )
    {
        Log.w( "evvovex", "confMsgType = " + confMsgType );
        Log.w( "evvovex", "confMsgContents = " + confMsgContents );
        // <result> is read for every code, even though only some cases pass it on. An absent or
        // non-numeric value reaches the callbacks as -1; for example "<result>0</result>" passes
        // 0.
        int result = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                         "<result>",
                                                                         "</result>",
                                                                         "" ),
                                            -1 );
        // message type codes come from the native conference control layer
        switch ( confMsgType )
        {
            case 0:
                // An absent <reason> is passed to onBookConfResult as an empty string, not null.
                String reason = TupParser.findStringElement( confMsgContents,
                                                             "<reason>",
                                                             "</reason>",
                                                             "" );
                callBack.onBookConfResult( result, reason );
                break;
            case 1:
                // Codes 1 and 2 read no fields; apart from the logging above, their content is not
                // used.
                callBack.onBookConfAuthFailed();
                break;
            case 2:
                callBack.onBookConfTimeOut();
                break;
            case 3:
                // The whole content is handed over, and parseConfList reads the count and the
                // indexed records from it.
                ConfList confList = NotifyParser.parseConfList( confMsgContents );
                callBack.OnConfListNotify( confList );
                break;
            case 4:
                // Both values default to -1 when their tags are missing. The callback takes the
                // handle first and the remaining time second, the reverse of the order they are
                // read here.
                int remainTime = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                                     "<time>",
                                                                                     "</time>",
                                                                                     "" ),
                                                        -1 );
                int handle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                                 "<handle>",
                                                                                 "</handle>",
                                                                                 "" ),
                                                    -1 );
                callBack.OnTimeRemantNotify( handle, remainTime );
                break;
            case 5:
                // inhandle is declared in this case, but a switch body is one block scope, so
                // later cases reuse the same variable. Each later case assigns it before reading
                // it, which Java requires because this assignment does not run when another case
                // label is entered. Moving or deleting case 5 would stop those later cases from
                // compiling.
                int inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                                 "<handle>",
                                                                                 "</handle>",
                                                                                 "" ),
                                                    -1 );
                callBack.OnConfPostponeResult( inhandle, result );
                break;
            case 6:
                // The attendee's fields, the update type and the handle all come from one flat
                // message. The <updateType> int is converted with AttendeeUpdateType.getByIndex,
                // and -1 reaches that lookup when the tag is absent.
                SiteInfo siteInfo = NotifyParser.parseSiteInfo( confMsgContents );
                int updateType = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                                     "<updateType>",
                                                                                     "</updateType>",
                                                                                     "" ),
                                                        -1 );
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                callBack.OnAttendeeUpdateNotify( inhandle, AttendeeUpdateType.getByIndex( updateType ), siteInfo );
                break;
            case 7:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                // Chairman request and release results (codes 7 and 8) pass the shared <result>
                // value together with the handle.
                callBack.OnReqChairmanResult( inhandle, result );
                break;
            case 8:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                callBack.OnReleaseChairmanResult( inhandle, result );
                break;
            case 9:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                // <releaseType> is converted with ReleaseType.getByIndex before the callback,
                // unlike the raw result ints that the neighbouring cases pass on.
                int realeType = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                                    "<releaseType>",
                                                                                    "</releaseType>",
                                                                                    "" ),
                                                       -1 );
                callBack.OnReleasedNotify( inhandle, ReleaseType.getByIndex( realeType ) );
                break;
            case 10:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                callBack.OnBroadcastAttendeeResult( inhandle, result );
                break;
            case 11:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                // m and t are declared here and reused by cases 16 and 17 in the same way as
                // inhandle, so those cases must keep assigning them before use. These are the
                // unindexed <m> and <t> tags, not the <m0>-style ones read for code 20.
                int m = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                            "<m>",
                                                                            "</m>",
                                                                            "" ),
                                               -1 );
                int t = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                            "<t>",
                                                                            "</t>",
                                                                            "" ),
                                               -1 );
                callBack.OnAttendeeBroadCastNotify( inhandle, m, t );
                break;
            case 12:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                // <isBroadCast> goes through TupBool.getByIndex, so the callback gets a TupBool
                // rather than the raw int; an absent tag passes -1 to that lookup.
                TupBool isBraocast = TupBool.getByIndex( TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                                                             "<isBroadCast>",
                                                                                                             "</isBroadCast>",
                                                                                                             "" ),
                                                                                -1 ) );
                callBack.OnLocalBroadCastStatusNotify( inhandle, isBraocast );
                break;
            case 13:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                // Codes 13, 14, 15, 18, 19, 21 and 22 all follow one pattern: read <handle> and
                // pass it with the shared <result> to the matching callback.
                callBack.OnAddAttendeeResult( inhandle, result );
                break;
            case 14:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                callBack.OnDelAttendeeResult( inhandle, result );
                break;
            case 15:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                callBack.OnMultiPicResult( inhandle, result );
                break;
            case 16:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                m = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                        "<m>",
                                                                        "</m>",
                                                                        "" ),
                                           -1 );
                t = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                        "<t>",
                                                                        "</t>",
                                                                        "" ),
                                           -1 );
                // Codes 16 and 17 read the same <handle>, <m> and <t> tags; code 17 also reads
                // <bHasChairMan> and converts it with TupBool.getByIndex, as code 12 does.
                callBack.OnConfConnected( inhandle, m, t );
                break;
            case 17:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                        "<handle>",
                                                                        "</handle>",
                                                                        "" ),
                                   -1 );
                m = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                        "<m>",
                                                                        "</m>",
                                                                        "" ),
                                           -1 );
                t = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                          "<t>",
                                                                          "</t>",
                                                                          "" ),
                                             -1 );
                int bHasChairMan = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                          "<bHasChairMan>",
                                                                          "</bHasChairMan>",
                                                                          "" ),
                                                 -1 );
                // The callback argument order puts the chairman flag before m and t, which differs
                // from the order the tags are read.
                callBack.OnChairmanInd(inhandle, TupBool.getByIndex(bHasChairMan), m, t);
                 break;
            case 18:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                callBack.OnCallAttendeeResult( inhandle, result );
                break;
            case 19:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                callBack.OnConfHangupAttendeeResult( inhandle, result );
                break;
            case 20:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                // The count is read here rather than inside the parser. With
                // <floorCount>2</floorCount>, parseFloorAttendee reads records 0 and 1; if the tag
                // is absent it gets -1 and returns an empty list.
                int floorCount = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                                     "<floorCount>",
                                                                                     "</floorCount>",
                                                                                     "" ),
                                                        -1 );
                List<FloorAttendee> floorList = NotifyParser.parseFloorAttendee( confMsgContents, floorCount );
                callBack.OnConfFloorAttendeeInd( inhandle, floorList );
                break;
            case 21:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                callBack.OnConfCancelBroadCastAttendeeResult( inhandle, result );
                break;
            case 22:
                inhandle = TupParser.stringToInt( TupParser.findStringElement( confMsgContents,
                                                                               "<handle>",
                                                                               "</handle>",
                                                                               "" ),
                                                  -1 );
                callBack.OnWatchAttendeeResult( inhandle, result );
                break;
            // Unknown codes produce no callback; only the two log lines at the top record them.
            default:
                break;
        }
    }

    /**
     * Loads the native libraries in a fixed order and then calls jniInit. If any
     * System.loadLibrary call throws UnsatisfiedLinkError, the libraries after it and jniInit are
     * skipped and the error reaches the caller.
     */
    public void loadLib()
    {

        System.loadLibrary( "tup_os_adapter" );

        System.loadLibrary( "tup_commonlib" );

        System.loadLibrary( "tup_logone" );

        System.loadLibrary( "tup_msg" );

        System.loadLibrary( "tup_https_clt" );

        System.loadLibrary( "tupconfctrl" );

        // jniInit is native too, so it can run only after the library that defines it has been
        // loaded; calling it earlier throws UnsatisfiedLinkError.
        jniInit();

    }

    /**
     * Only stores its arguments and loads nothing, so loadLib still has to be called before
     * tupEvvovexInit or any other request.
     */
    public TupEvvoVexManager( TupEvvoVexNotify callBack, Context context )
    {
        this.callBack = callBack;
        this.context = context;
    }

    public void tupEvvovexInit()
    {
        // The native initializer returns void, so this wrapper has no status to return.
        tupEvvovexInitC();
    }

    public void tupEvvovexLogConfig( int logLvl, int ulLogFileMaxLen, int ulLogFileNum, String logDir )
    {
        // The verbose log is written before the native call, so it appears even if the native side
        // fails.
        Log.v( "evvovex", "evvovexLogConfig start" );
        tupEvvovexLogConfigC( logLvl, ulLogFileMaxLen, ulLogFileNum, logDir );
    }

    public int tupEvvovexSetAuthCode( String userName, String authCode )
    {
        // The native status code is returned unchanged; userName and authCode are not checked
        // here.
        return tupEvvovexSetAuthCodeC( userName, authCode ) ;
    }

    public int tupEvvovexBookConf( BookInfo bookConfInfo )
    {
        Log.v( "evvovex", "tupEvvovexBookConf" );
        // Unlike the other request wrappers, this passes the BookInfo object itself to native code
        // rather than its toString() text.
        return tupEvvovexBookConfC( bookConfInfo );
    }

    public int tupEvvovexCreateConfHandle( ConfType confType, MCUConfInfo mcuConfInfo )
    {
        // ConfType is sent as its getIndex() value and MCUConfInfo as its toString() text; a null
        // argument throws NullPointerException before the native call is made. The int returned
        // comes straight from the native layer.
        return tupEvvovexCreateConfHandleC( confType.getIndex(), mcuConfInfo.toString() );
    }

    // 会议侧controller接口方法声明
    public int tupEvvovexPostponeConf( int confHandle, int inMinute )
    {
        // confHandle and inMinute are passed through without any range check on the Java side.
        return tupEvvovexPostponeConfC( confHandle, inMinute );
    }

    public int tupEvvovexEndConf( int confHandle )
    {
        return tupEvvovexEndConfC( confHandle );
    }

    public int tupEvvovexAddAttendee( int confHandle, TerminalInfo siteInfo )
    {
        // The native side receives TerminalInfo.toString() output, so that method's text is the
        // format the native code has to read; a null siteInfo throws NullPointerException here.
        return tupEvvovexAddAttendeeC( confHandle, siteInfo.toString() );
    }

    public int tupEvvovexRemoveAttendee( int confHandle, TEAttendee teAttendee )
    {
        // Remove, call, hang-up and watch requests all send the attendee as its toString() text
        // together with the handle.
        return tupEvvovexRemoveAttendeeC( confHandle, teAttendee.toString() );
    }

    public int tupEvvovexCallAttendee( int confHandle, TEAttendee teAttendee )
    {
        return tupEvvovexCallAttendeeC( confHandle, teAttendee.toString() );
    }

    public int tupEvvovexHangupAttendee( int confHandle, TEAttendee teAttendee )
    {
        return tupEvvovexHangupAttendeeC( confHandle, teAttendee.toString() );
    }

    public int tupEvvovexMuteAttendee( int confHandle, TEAttendee teAttendee, TupBool isMute )
    {
        // The TupBool flag is converted with getIndex() to the int the native method takes.
        return tupEvvovexMuteAttendeeC( confHandle, teAttendee.toString(), isMute.getIndex() );
    }

    public int tupEvvovexWatchAttendee( int confHandle, TEAttendee teAttendee )
    {
        return tupEvvovexWatchAttendeeC( confHandle, teAttendee.toString() );
    }

    public int tupEvvovexBroadcastAttendee( int confHandle, TEAttendee teAttendee, TupBool isBroadcast )
    {
        // As with mute, the broadcast flag travels as its TupBool index next to the attendee text.
        return tupEvvovexBroadcastAttendeeC( confHandle, teAttendee.toString(), isBroadcast.getIndex() );
    }

    public int tupEvvovexRequestChairman( int confHandle, String password )
    {
        // The password is passed as given, with no check on the Java side.
        return tupEvvovexRequestChairmanC( confHandle, password );
    }

    public int tupEvvovexReleaseChairman( int confHandle )
    {
        return tupEvvovexReleaseChairmanC( confHandle );
    }

    public int tupEvvovexDestroyConfHandle( int confHandle )
    {
        return tupEvvovexDestroyConfHandleC( confHandle );
    }

    /**
     * The private native methods below are bound to the libraries loaded by loadLib. Being
     * private, each one is called only by its public wrapper above.
     */
    private native void tupEvvovexInitC();

    private native void tupEvvovexLogConfigC( int logLvl, int ulLogFileMaxLen, int ulLogFileNum, String logDir );

    private native int tupEvvovexSetAuthCodeC( String userName, String authCode );

    /**
     * This native method takes the Java object itself, so the native side reads BookInfo's fields
     * directly rather than parsing text.
     */
    private native int tupEvvovexBookConfC( BookInfo bookConfInfo );

    /**
     * The enum has already been converted to its index by the wrapper, so only an int and a string
     * reach native code.
     */
    private native int tupEvvovexCreateConfHandleC( int confType, String mcuConfInfo );

    // 会议侧controller接口方法声明
    private native int tupEvvovexPostponeConfC( int confHandle, int inMinute );

    private native int tupEvvovexEndConfC( int confHandle );

    private native int tupEvvovexAddAttendeeC( int confHandle, String siteInfo );

    private native int tupEvvovexRemoveAttendeeC( int confHandle, String teAttendee );

    private native int tupEvvovexCallAttendeeC( int confHandle, String teAttendee );

    private native int tupEvvovexHangupAttendeeC( int confHandle, String teAttendee );

    private native int tupEvvovexMuteAttendeeC( int confHandle, String teAttendee, int isMute );

    private native int tupEvvovexWatchAttendeeC( int confHandle, String teAttendee );

    private native int tupEvvovexBroadcastAttendeeC( int confHandle, String teAttendee, int isBroadcast );

    private native int tupEvvovexRequestChairmanC( int confHandle, String password );

    private native int tupEvvovexReleaseChairmanC( int confHandle );

    private native int tupEvvovexDestroyConfHandleC( int confHandle );

    /**
     * Called from loadLib once every library has been loaded.
     */
    private native void jniInit();
}
