/*
 * Interactive console client that reads one PML-formatted command per line from stdin, dispatches
 * it by element name through a map of handlers, and turns most commands into protocol messages
 * sent through the static Proxy. Startup configures logging, registers the commands, the processor
 * classes and the callbacks, then opens a connection. The connection drives a chain of steps: a
 * TCP connect sends a CheckVersion hello, a successful CheckVersionAck sends Login, and a
 * successful LoginAck starts a heartbeat repeated every 30 seconds on the shared TimerManager.
 * Incoming messages arrive as processor subclasses whose onProcess casts its param to Xtool and
 * calls the matching handler, which mostly just logs the payload. The Proxy, the timer and hbTimer
 * are state shared by the command handlers and these callbacks.
 */
package com.huawei.ecs.tools;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.Functions;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mip.common.StringTable;
import com.huawei.ecs.mip.common.TcpClosed;
import com.huawei.ecs.mip.common.TcpConnected;
import com.huawei.ecs.mip.common.TcpTimedout;
import com.huawei.ecs.mip.common.TcpUnreachable;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.CheckVersion;
import com.huawei.ecs.mip.msg.CheckVersionAck;
import com.huawei.ecs.mip.msg.FriendStateChangedNotify;
import com.huawei.ecs.mip.msg.FullSync;
import com.huawei.ecs.mip.msg.FullSyncAck;
import com.huawei.ecs.mip.msg.Heartbeat;
import com.huawei.ecs.mip.msg.HeartbeatAck;
import com.huawei.ecs.mip.msg.Login;
import com.huawei.ecs.mip.msg.LoginAck;
import com.huawei.ecs.mip.msg.Logout;
import com.huawei.ecs.mip.msg.PartialSync;
import com.huawei.ecs.mip.msg.PartialSyncAck;
import com.huawei.ecs.mip.msg.QueryCorpContacts;
import com.huawei.ecs.mip.msg.QueryCorpContactsAck;
import com.huawei.ecs.mip.msg.QueryFriends;
import com.huawei.ecs.mip.msg.QueryFriendsAck;
import com.huawei.ecs.mip.proxy.ErrorCallback;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mip.proxy.TimedoutCallback;
import com.huawei.ecs.mtk.log.LogLevel;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.log.LoggerBase;
import com.huawei.ecs.mtk.log.SimpleLogger;
import com.huawei.ecs.mtk.pml.CodecException;
import com.huawei.ecs.mtk.pml.PmlInStream;
import com.huawei.ecs.mtk.timer.TimerCallback;
import com.huawei.ecs.mtk.timer.TimerManager;
import com.huawei.ecs.mtk.timer.TimerObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Xtool
{
	public static final String TAG = "XTOOL";
	/**
	 * Tick period handed to the TimerManager at construction; scheduled delays elsewhere are also
	 * given in milliseconds.
	 */
	private static final int TIMER_ELAPSE_MILLISECONDS = 1000;
	/**
	 * Interval between automatic heartbeats after login; heartbeat() multiplies it by 1000, so 30
	 * becomes a 30000 ms period.
	 */
	private static final int HEARTBEAT_SECONDS = 30;
	public static final String SERVERIP_1 = "";
	public static final String USERNAME_1 = "";

	private String LOG_FILE = "/xtool.log";
	/**
	 * Stays 0 unless the second argument or a connect(port()) command sets it.
	 */
	private int SERVER_PORT;
	/**
	 * Protocol version passed to Proxy.connect on every connection.
	 */
	private int PROTOCOL_VERSION = 2;
	private String SERVERIP = SERVERIP_1;

	private String USERNAME = USERNAME_1;
	/**
	 * Kept in the field so that login(null), called from onCheckVersionAck, can reuse it without
	 * user input.
	 */
	private String PASSWORD = "";

	private Xtool()
	{
		// The timer is only created here; openCmd starts it with timer.open().
		timer = new TimerManager("xtool", TIMER_ELAPSE_MILLISECONDS);
	}

	/**
	 * Xtool [server-ip] [server-port] [user] [password]; commands are read from stdin.
	 */
	public static void main(String[] args)
	{
		new Xtool().run(args);
	}

	/**
	 * Arguments are positional and each is applied only if present, so passing just an IP keeps
	 * the default port, user and password. A non-numeric port makes Integer.valueOf throw before
	 * open() runs.
	 */
	private void run(String[] args)
	{
		if (args.length > 0)
		{
			SERVERIP = args[0];
		}

		if (args.length > 1)
		{
			SERVER_PORT = Integer.valueOf(args[1]);
		}

		if (args.length > 2)
		{
			USERNAME = args[2];
		}

		if (args.length > 3)
		{
			PASSWORD = args[3];
		}

		// Must run before the loop so that the logger, the command map and the Proxy exist when
		// the first command arrives.
		open();

		// runloop returning true reads the next line. A false return (end of input or quit) or an
		// IOException ends the loop. Any other exception is logged and the loop keeps reading.
		while (true)
		{
			try
			{
				if (runloop())
				{
					continue;
				}
			}
			catch (java.io.IOException e)
			{
				Logger.beginError(TAG).p(e).end();
			}
			catch (Exception e)
			{
				Logger.beginError(TAG).p(e).end();
				continue;
			}
			break;
		}

		close();
	}

	private void open()
	{
		// The logger is installed first so that the "begin..." line goes to the log file. The
		// setup string then gives per-tag levels, for example TCP and XTOOL at DEBUG.
		Logger.setLogger(new SimpleLogger(LOG_FILE));
		Logger.info(TAG, "begin...");
		Logger.setup("(default(INFO)ECS(VERBOSE)XML(VERBOSE)TCP(DEBUG)XTOOL(DEBUG))");
		Logger.open();

		// register commands
		initCmds();

		// Sets the ECS tag to INFO only while the Proxy opens and connects, then restores the
		// level that setLogLevel returned.
		LogLevel oldLevel = Logger.setLogLevel("ECS", LogLevel.INFO);
		openCmd();
		Logger.setLogLevel("ECS", oldLevel);
	}

	/**
	 * Also bound to the "open" command. The Proxy and timer are opened before processors and
	 * callbacks are registered and before connecting. A connect exception is logged rather than
	 * thrown, so startup goes on to the command loop.
	 */
	private void openCmd()
	{
		Proxy.open();
		timer.open();

		registerProcessors();
		registerCallbacks();

		try
		{
			connect(null);
		}
		catch (Exception e)
		{
			Logger.beginError(TAG).p(e).end();
		}
	}

	/**
	 * Disconnect comes first, which cancels the heartbeat while the timer is still open; the timer
	 * then closes before the Proxy.
	 */
	private void closeCmd()
	{
		disconnect();
		timer.close();
		Proxy.close();
	}

	private void close()
	{
		closeCmd();
		Logger.close();

		Logger.info(TAG, "end\n\n");
		Logger.flush();
	}

	/**
	 * One reader is kept for the whole run so that lines already buffered are not lost between
	 * runloop calls.
	 */
	private final java.io.BufferedReader stdinReader = new java.io.BufferedReader(new java.io.InputStreamReader(System.in));

	/**
	 * A null line (end of input) returns false and stops the loop. An empty line returns true
	 * without running anything. Any other line returns the result of runCmd.
	 */
	private boolean runloop()
		throws java.io.IOException
	{
		System.out.print("");
		java.io.BufferedReader br = stdinReader;

		String cmdline = br.readLine();
		return ((cmdline == null) ? false : ((cmdline.length() == 0) ? true : runCmd(cmdline)));
	}

	/**
	 * Returns false only for quit. Parse errors and handler exceptions are logged and still return
	 * true. CmdTimer also calls this for scheduled commands.
	 */
	private boolean runCmd(String cmdline)
	{
		boolean ret = true;
		// Masks the password before logging; for example "login(user(a)pswd(secret))" is logged as
		// "login(user(a)pswd(****))".
		Logger.beginOut(TAG).p("command: ").p(cmdline.replaceAll("pswd\\([^)]*\\)", "pswd(****)")).end();

		try
		{
			PmlInStream pis = new PmlInStream(cmdline);
			// A null name means the line did not parse into a named PML element.
			if (pis.name() == null)
			{
				Logger.error(TAG, "invalid pml");
			}
			else if (pis.name().equals("quit"))
			{
				ret = false;
			}
			else
			{
				onCmdline(pis);
			}
		}
		catch (Exception e)
		{
			Logger.beginError(TAG).p(e).end();
		}

		return ret;
	}

	//处理用户输入的命令
	private void onCmdline(PmlInStream pis)
		throws CodecException
	{
		String cmdname = pis.name();
		// The command map is keyed by the element name, so "chat(to(x)msg(y))" finds the "chat"
		// entry and gets the whole parsed stream.
		CmdInterface ci = cmds.get(cmdname);
		if (ci != null)
		{
			ci.call(pis);
		}
		else
		{
			Logger.error(TAG, "unknown command");
		}
	}

	//命令列表
	private Map<String, CmdInterface> cmds = new HashMap<String, CmdInterface>();

	/**
	 * Called once from open(), before openCmd. Each entry wraps one private method. "quit" has no
	 * entry because runCmd(String) handles it before the lookup.
	 */
	private void initCmds()
	{
		cmds.put("help", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				help();
			}
		});
		cmds.put("open", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				openCmd();
			}
		});
		cmds.put("close", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				closeCmd();
			}
		});
		cmds.put("connect", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				connect(pis);
			}
		});
		cmds.put("disconnect", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				disconnect();
			}
		});
		cmds.put("reconnect", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				reconnect();
			}
		});
		cmds.put("connected", new CmdInterface() {
										public void call(PmlInStream pis) throws CodecException {
												connected();
										}
								});
		cmds.put("hello", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				hello(pis);
			}
		});
		cmds.put("login", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				login(pis);
			}
		});
		cmds.put("logout", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				logout(pis);
			}
		});
		cmds.put("heartbeat", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				heartbeat();
			}
		});
		cmds.put("list", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				list(pis);
			}
		});
		cmds.put("sync", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				sync(pis);
			}
		});
		cmds.put("query", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				query(pis);
			}
		});
		cmds.put("friends", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				friends(pis);
			}
		});
		cmds.put("chat", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				chat(pis);
			}
		});
		cmds.put("log", new CmdInterface() {
			public void call(PmlInStream pis) throws CodecException {
				logCmd(pis);
			}
		});
		// Calls the runCmd(PmlInStream) overload, which is chosen by argument type over
		// runCmd(String).
		cmds.put("run", new CmdInterface() {
		public void call(PmlInStream pis) throws CodecException {
				runCmd(pis);
		}
		});
	}

	//帮助信息
	private void help()
	{
		p("Xtool [<server-ip>=****] [<server-port>=****] [<username>=****]");

		p("commands:");
		p("    help()                           - list help messages");
		p("    quit()                           - exit program");
		p("    open()                           - open proxy");
		p("    close()                          - close proxy");
		p("    cleanup()                        - cleanup proxy");
		p("    connect(ip()port()wait())        - connect to maa");
		p("    disconnect()                     - disconnect to maa");
		p("    reconnect()                      - reconnect to maa");
		p("    connected()                      - show connected status");
		p("    hello(user())                    - hello to maa");
		p("    login(user()pswd())              - login to maa");
		p("    logout()                         - logout");
		p("    heartbeat()                      - send heartbeat");
		p("    chat(to()msg())                  - chat message to peer");
		p("    log()                            - show logger flags");
		p("    log(ECS(DEBUG))                  - setup logger flags");
		p("    friends()                        - list friends");
		p("    list()                           - list all friends(full sync)");
		p("    sync(timestamp())                - partial sync");
		p("    query(count()num()cond()wait())  - query contacts");
		p("    run(cmd()every()times())         - run command every given seconds");
	}

	//连接maa端
	private void connect(PmlInStream pis)
		throws CodecException
	{
		// The default wait is 15000 ms. When pis is null, as at startup, the current fields are
		// used. Otherwise ip, port and wait each override only if present, and ip and port are
		// kept in the fields for later connects.
		int waitMillis = 15000;
		if (pis != null)
		{
			SERVERIP = pis.read("ip", SERVERIP);
			SERVER_PORT = pis.read("port", SERVER_PORT);
			waitMillis = pis.read("wait", waitMillis);
		}
		// Passes a two-element address array, loopback first and then SERVERIP. Both callbacks get
		// this instance as their param, which MyErrorCallback later casts back to Xtool.
		Proxy.connect(new String[] {"127.0.0.1", SERVERIP}, SERVER_PORT, new DefaultMsgCallback(this), new MyErrorCallback(this), PROTOCOL_VERSION, waitMillis);
	}

	//断开连接
	private void disconnect()
	{
		// Cancels the heartbeat before dropping the connection, so the timer does not keep firing
		// heartbeat sends after disconnect.
		timer.cancel(hbTimer);
		Proxy.disconnect();
	}

	//重新连接
	private void reconnect()
	{
		// The heartbeat is restarted only by a later successful LoginAck, after onTcpConnected
		// runs the hello and login chain again.
		timer.cancel(hbTimer);
		Proxy.reconnect(null, null);
	}

	private void connected()
	{
						p(Proxy.connected() ? "connected to maa ok" : "not connected");
	}

	//hello to maa
	private void hello(PmlInStream pis)
		throws CodecException
	{
		// Each field falls back to its default when absent. The read helper also accepts a null
		// pis, which is how onTcpConnected calls this. A user() value replaces USERNAME for all
		// later messages.
		CheckVersion arg = new CheckVersion();
		arg.setOs(read(pis, "os", "AndroidPhone"));
		arg.setUa(read(pis, "ua", "Default"));
		arg.setVr(read(pis, "vr", "v2.0.0"));
		arg.setLa(read(pis, "la", "EN"));
		USERNAME = read(pis, "user", USERNAME);
		arg.setUser(USERNAME);
		send(arg, new MsgCallback("HELLO", this));
	}

	//login to maa
	private void login(PmlInStream pis)
		throws CodecException
	{
		// With pis null, as from onCheckVersionAck, the stored USERNAME and PASSWORD are sent.
		// Both go through encrypt, so the wire values are base64 strings.
		Login arg = new Login();
		if (pis != null)
		{
			USERNAME = pis.read("user", USERNAME);
			PASSWORD = pis.read("pswd", PASSWORD);
		}
		arg.setUser(encrypt(USERNAME));
		arg.setPwd(encrypt(PASSWORD));
		send(arg, new MsgCallback("LOGIN", this));
	}

	//加密
	private String encrypt(String input)
	{
		// The input is turned into bytes with the platform default charset, encrypted by the Proxy
		// and base64-encoded. On any exception the error is logged and null is returned.
		String s = null;
		try
		{
			s = Functions.base64(Proxy.encrypt(input.getBytes()));
		}
		catch (Exception e)
		{
			Logger.beginError().p(e).end();
		}
		return s;
	}

	//注销
	private void logout(PmlInStream pis)
		throws CodecException
	{
		// Asks the server to remove the current Proxy session id. The message is sent without an
		// ack callback.
		Logout arg = new Logout();
		arg.setFrom(USERNAME);
		arg.setQuery(new Logout.Query());
		arg.getQuery().setRemove_sessionid(Proxy.sessionidString());
		send(arg);
	}

	//同步用户列表
	private void list(PmlInStream pis)
		throws CodecException
	{
		FullSync arg = new FullSync();
		arg.setUser(USERNAME);
		send(arg);
	}

	//部分同步
	private void sync(PmlInStream pis)
		throws CodecException
	{
		// Reads with pis.read directly rather than the null-tolerant helper; command dispatch
		// always supplies a non-null stream.
		PartialSync arg = new PartialSync();
		arg.setUser(USERNAME);
		arg.setTimestamp(pis.read("timestamp", "20120101000000"));
		send(arg);
	}

	//查询通讯录
	private void query(PmlInStream pis)
		throws CodecException
	{
		// Defaults give page 1 with 50 entries per page. The wait value, 30000 ms by default, is
		// the timeout for the TimedoutCallback, which also receives the request.
		QueryCorpContacts arg = new QueryCorpContacts();
		arg.setUser(USERNAME);
		arg.setCondition(read(pis, "cond", ""));
		arg.setFields(read(pis, "fields", ""));
		arg.setQueryField(read(pis, "queryField", ""));
		arg.setPagecount(read(pis, "count", 50));
		arg.setPagenum(read(pis, "num", 1));
		arg.setShow("true");
		Integer ms = read(pis, "wait", 30000);
		send(arg, new MsgCallback("QUERY.ACK", this), new TimedoutCallback("QUERY.TIMEDOUT", this, ms, arg));
	}

	//查询好友
	private void friends(PmlInStream pis)
		throws CodecException
	{
		QueryFriends arg = new QueryFriends();
		arg.setFrom(USERNAME);
		arg.setMini(0);
		send(arg);
	}

	//发送聊天消息
	private void chat(PmlInStream pis)
	{
		ChatMessage arg = new ChatMessage();
		arg.setFrom(USERNAME);
		arg.setTo(read(pis, "to", ""));
		arg.setBody(read(pis, "msg", ""));
		send(arg);
	}

	//心跳摇测
	private boolean heartbeat_i()
	{
		// Shared by heartbeat() and HeartbeatTimer. It returns the send result, and an ack not
		// received within 5000 ms goes to the HEARTBEAT.TIMEDOUT callback.
		Heartbeat arg = new Heartbeat();
		arg.setFrom(USERNAME);
		arg.setQuery(new Heartbeat.Query());
		return send(arg, new MsgCallback("HEARTBEAT.ACK", this), new TimedoutCallback("HEARTBEAT.TIMEDOUT", this, 5000, arg));
	}

	//显示或设置日志标志
	private void logCmd(PmlInStream pis)
	{
		// "log()" gives an empty stream and prints the current flags; "log(ECS(DEBUG))" passes the
		// stream to the logger's setup.
		LoggerBase l = Logger.getLogger();
		if (pis.isEmpty())
		{
			p(l.toString());
		}
		else
		{
			l.setup(pis);
		}
	}

	/**
	 * Runs the command once at once, then schedules the rest with every*1000 ms as the delay
	 * (10000 by default). Traces: times(3) decrements to 2 and schedules with 2. times(1) becomes
	 * 0 and returns. The default times(0) becomes -1 and returns, so it runs once. A negative
	 * times skips the decrement and schedules with that count unchanged.
	 */
	private void runCmd(PmlInStream pis)
	{
		String cmd = read(pis, "cmd", "");
		Integer everySeconds = read(pis, "every", 10);
		Integer repeatTimes = read(pis, "times", 0);

		runCmd(cmd);

		if (repeatTimes >= 0)
		{
			if (--repeatTimes <= 0)
			{
				return;
			}
		}

		// The command string is the timer param, which CmdTimer casts back to String.
		timer.schedule(new CmdTimer(), cmd, everySeconds * 1000, repeatTimes);
	}

	/**
	 * Handle of the scheduled heartbeat; null until heartbeat() first schedules one.
	 */
	private TimerObject hbTimer = null;

	/**
	 * Reschedules only if the immediate send succeeded; on failure send() has already
	 * disconnected. The old timer is cancelled first, so repeated logins or heartbeat commands
	 * replace the schedule instead of adding a second one.
	 */
	private void heartbeat()
	{
		if (heartbeat_i())
		{
			timer.cancel(hbTimer);
			hbTimer = timer.schedule(new HeartbeatTimer(), null, HEARTBEAT_SECONDS * 1000, -1);
		}
	}

	private void p(String s)
	{
		// Command output goes through the logger at OUT level under TAG, not straight to stdout.
		Logger.begin(TAG, LogLevel.OUT).p(s).end();
	}

	/**
	 * The read helpers return the default when pis is null or the read throws; for example
	 * read(null, "count", 50) returns 50.
	 */
	public static String read(PmlInStream pis, String name, String defaultValue)
	{
		return read(pis, name, defaultValue, String.class);
	}

	public static Integer read(PmlInStream pis, String name, Integer defaultValue)
	{
		return read(pis, name, defaultValue, Integer.class);
	}

	@SuppressWarnings("unchecked")
	public static <T> T read(PmlInStream pis, String name, T defaultValue, Class<? extends T> cls)
	{
		if (pis != null)
		{
			try
			{
				// The cast is unchecked and relies on pis.read returning an instance of cls.
				defaultValue = (T)pis.read(name, defaultValue, cls);
			}
			catch (Exception e)
			{
				Logger.beginError().p(e).end();
			}
		}
		return defaultValue;
	}

	private boolean send(BaseMsg msg)
	{
		return send(msg, null);
	}

	private boolean send(BaseMsg arg, MsgCallback cbAck)
	{
		return send(arg, cbAck, null);
	}

	/**
	 * Every outgoing message is marked as crypted. A failed sendMsg logs, disconnects (which also
	 * cancels the heartbeat) and returns false. On success the message is logged as XML at debug
	 * level.
	 */
	private boolean send(BaseMsg arg, MsgCallback cbAck, TimedoutCallback cbTimedout)
	{
		boolean ret = true;
		arg.setCrypted(true);
		if (!Proxy.sendMsg(arg, cbAck, cbTimedout))
		{
			Logger.beginInfo(TAG).p("send failure, disconnect").end();
			disconnect();
			ret = false;
		}
		else
		{
			Logger.beginDebug(TAG).p("____SEND____ ").p(arg.info()).p(" ").p(arg.toFormattedLogSampleXml()).end();
		}
		return ret;
	}

	private void recv(BaseMsg msg)
	{
		Logger.beginDebug(TAG).p("____RECV____ ").p(msg.info()).p(" ").p(msg.toFormattedLogSampleXml()).end();
		// Only ack-type messages are checked for errors here. Handlers still test ack.ok()
		// themselves before going on to the next step.
		if ((msg.getMsgType() == MsgType.MT_ACK) && !msg.ok())
		{
			Logger.beginInfo(TAG).p(msg.getClassName()).p(" error (").p(msg.errid()).p(") ").p(msg.errinfo()).end();
		}
	}

	void onError(BaseMsg msg, int errid, String errinfo)
	{
		// Reached through MyErrorCallback, which Proxy.connect receives as its error callback.
		Logger.beginInfo(TAG).p("____ERROR____ ").p(msg.info()).p(" (").p(errid).p(") ").p(errinfo).end();
	}

	// 注册回调函数
	private void registerCallbacks()
	{
		Logger.info(TAG, "register callbacks...");

		Class tcpConnectedClass = TcpConnected.class;
		MsgCallback cbTcp = new MsgCallback("TCP_CALLBACK", this);
		Proxy.registerCallback(tcpConnectedClass, cbTcp);
		Proxy.registerCallback(TcpUnreachable.class, cbTcp);
		Proxy.registerCallback(TcpClosed.class, cbTcp);
		Proxy.registerCallback(TcpTimedout.class, cbTcp);

		Class notifyClass = FriendStateChangedNotify.class;
		MsgCallback cbNotify = new MsgCallback("NOTIFY_CALLBACK", this);
		Proxy.registerCallback(notifyClass, cbNotify);
	}

	// 注册处理函数
	private void registerProcessors()
	{
		Logger.info(TAG, "register processors...");

		Proxy.registerProcessor(TcpConnectedProcessor.class);
		Proxy.registerProcessor(TcpUnreachableProcessor.class);
		Proxy.registerProcessor(TcpClosedProcessor.class);
		Proxy.registerProcessor(TcpTimedoutProcessor.class);

		Proxy.registerProcessor(CheckVersionAckProcessor.class);
		Proxy.registerProcessor(LoginAckProcessor.class);
		Proxy.registerProcessor(HeartbeatAckProcessor.class);
		Proxy.registerProcessor(FullSyncAckProcessor.class);
		Proxy.registerProcessor(PartialSyncAckProcessor.class);
		Proxy.registerProcessor(QueryCorpContactsAckProcessor.class);
		Proxy.registerProcessor(QueryFriendsAckProcessor.class);
		Proxy.registerProcessor(FriendStateChangedNotifyProcessor.class);
	}

	//默认消息回调
	public static class DefaultMsgCallback extends MsgCallback
	{
		public DefaultMsgCallback(Object param)
		{
			super("DEFAULT_CALLBACK", param);
		}

		public void onMsg(final BaseMsg msg)
		{
			super.onMsg(msg);
		}
	}

	//错误回调
	public static class MyErrorCallback extends ErrorCallback
	{
		public MyErrorCallback(Object param)
		{
			super("ERROR_CALLBACK", param);
		}

		/**
		 * param() is the Xtool given to the constructor in connect().
		 */
		public void onMsg(final BaseMsg msg)
		{
			((Xtool)param()).onError(msg, msg.errid(), msg.errinfo());
		}
	}

	/**
	 * Same pattern for every processor below: extend the message class and cast the param to Xtool
	 * to reach the handler.
	 */
	public static class TcpConnectedProcessor extends com.huawei.ecs.mip.common.TcpConnected
	{
		private static final long serialVersionUID = 2507870537404083249L;

		public void onProcess(Object param)
		{
			((Xtool)param).onTcpConnected(this);
		}
	}

	public static class TcpUnreachableProcessor extends com.huawei.ecs.mip.common.TcpUnreachable
	{
		private static final long serialVersionUID = 7220196534278083630L;

		public void onProcess(Object param)
		{
			((Xtool)param).onTcpUnreachable(this);
		}
	}

	public static class TcpClosedProcessor extends com.huawei.ecs.mip.common.TcpClosed
	{
		private static final long serialVersionUID = 4516811371635320293L;

		public void onProcess(Object param)
		{
			((Xtool)param).onTcpClosed(this);
		}
	}

	public static class TcpTimedoutProcessor extends com.huawei.ecs.mip.common.TcpTimedout
	{
		private static final long serialVersionUID = 2193820991970284665L;

		public void onProcess(Object param)
		{
			((Xtool)param).onTcpTimedout(this);
		}
	}

	/**
	 * Starts the handshake chain hello, then CheckVersionAck, then login, then LoginAck, then
	 * heartbeat. A failure in hello is logged so that the callback itself does not throw.
	 */
	public void onTcpConnected(TcpConnected msg)
	{
		Logger.beginInfo(TAG).p("____TCP_CONNECTED____").end();
		try
		{
			hello(null);
		}
		catch (Exception e)
		{
			Logger.beginError().p(e).end();
		}
	}

	public void onTcpUnreachable(TcpUnreachable msg)
	{
		Logger.beginInfo(TAG).p("____TCP_UNREACHABLE____").end();
	}

	public void onTcpClosed(TcpClosed msg)
	{
		Logger.beginInfo(TAG).p("____TCP_CLOSED____").end();
		// A closed socket leads straight to reconnect, which also cancels the heartbeat.
		reconnect();
	}

	public void onTcpTimedout(TcpTimedout msg)
	{
		Logger.beginInfo(TAG).p("____TCP_TIMEDOUT____").end();
	}

	public void onCheckVersionAck(CheckVersionAck ack)
	{
		recv(ack);
		// Login is sent only after an ack that reports success; a failed ack is only logged by
		// recv.
		if (ack.ok())
		{
			try
			{
				login(null);
			}
			catch (Exception e)
			{
				Logger.beginError().p(e).end();
			}
		}
	}

	public static class CheckVersionAckProcessor extends com.huawei.ecs.mip.msg.CheckVersionAck
	{
		private static final long serialVersionUID = -5989184682699177353L;

		public void onProcess(Object param)
		{
			((Xtool)param).onCheckVersionAck(this);
		}
	}

	public void onLoginAck(LoginAck ack)
	{
		recv(ack);
		// The periodic heartbeat starts only after a successful login.
		if (ack.ok())
		{
			Logger.beginOut(TAG).p("login ok, start heartbeat").end();
			heartbeat();
		}
	}

	public static class LoginAckProcessor extends com.huawei.ecs.mip.msg.LoginAck
	{
		private static final long serialVersionUID = 8565694098115505240L;

		public void onProcess(Object param)
		{
			((Xtool)param).onLoginAck(this);
		}
	}

	public void onHeartbeatAck(HeartbeatAck ack)
	{
		recv(ack);
		if (ack.ok())
		{
			Logger.beginOut(TAG).p("heartbeat ok.\n").end();
		}
	}

	public static class HeartbeatAckProcessor extends com.huawei.ecs.mip.msg.HeartbeatAck
	{
		private static final long serialVersionUID = 8727240884748538527L;

		public void onProcess(Object param)
		{
			((Xtool)param).onHeartbeatAck(this);
		}
	}

	public void onFullSyncAck(FullSyncAck ack)
	{
		recv(ack);
		Logger.beginOut(TAG).p("users =").p(new StringTable(ack.getUsers())).end();
		Logger.beginOut(TAG).p("groups =").p(new StringTable(ack.getGroups())).end();
		// The grplist field is printed under the label "teams".
		Logger.beginOut(TAG).p("teams =").p(new StringTable(ack.getGrplist())).end();
	}

	public static class FullSyncAckProcessor extends com.huawei.ecs.mip.msg.FullSyncAck
	{
		private static final long serialVersionUID = -5711584846321961267L;

		public void onProcess(Object param)
		{
			((Xtool)param).onFullSyncAck(this);
		}
	}

	public void onPartialSyncAck(PartialSyncAck ack)
	{
		recv(ack);
		Logger.beginOut(TAG).p("users =").p(new StringTable(ack.getUsers())).end();
		Logger.beginOut(TAG).p("groups =").p(new StringTable(ack.getGroups())).end();
		Logger.beginOut(TAG).p("teams =").p(new StringTable(ack.getGrplist())).end();
		// Unlike the full sync, the partial sync reply also carries relations.
		Logger.beginOut(TAG).p("relations =").p(new StringTable(ack.getRelations())).end();
	}

	public static class PartialSyncAckProcessor extends com.huawei.ecs.mip.msg.PartialSyncAck
	{
		private static final long serialVersionUID = -6604960235224439960L;

		public void onProcess(Object param)
		{
			((Xtool)param).onPartialSyncAck(this);
		}
	}

	public void onQueryCorpContactsAck(QueryCorpContactsAck ack)
	{
		recv(ack);
		Logger.beginOut(TAG).p("contacts =").p(new StringTable(ack.getEntAddrRecord())).end();
	}

	public static class QueryCorpContactsAckProcessor extends com.huawei.ecs.mip.msg.QueryCorpContactsAck
	{
		private static final long serialVersionUID = 7215662970675942933L;

		public void onProcess(Object param)
		{
			((Xtool)param).onQueryCorpContactsAck(this);
		}
	}

	public void onQueryFriendsAck(QueryFriendsAck ack)
	{
		recv(ack);
		Logger.beginOut(TAG).p("friends =").p(new StringTable(ack.getQuery().getItems())).end();
	}

	public static class QueryFriendsAckProcessor extends com.huawei.ecs.mip.msg.QueryFriendsAck
	{
		private static final long serialVersionUID = 6769296646529724834L;

		public void onProcess(Object param)
		{
			((Xtool)param).onQueryFriendsAck(this);
		}
	}

	public void onFriendStateChangedNotify(FriendStateChangedNotify msg)
	{
		recv(msg);

		List<FriendStateChangedNotify> lst = new ArrayList<FriendStateChangedNotify>();
		// asList collects the notification entries into lst. The label becomes plural only for
		// more than one entry, so two entries print "friends status =".
		msg.asList(lst);

		Logger.beginOut(TAG).p("friend").p((lst.size() > 1) ? "s" : "").p(" status =").p(new StringTable(lst)).end();
	}

	public static class FriendStateChangedNotifyProcessor extends com.huawei.ecs.mip.msg.FriendStateChangedNotify
	{
		private static final long serialVersionUID = -3421073135350417594L;

		public void onProcess(Object param)
		{
			((Xtool)param).onFriendStateChangedNotify(this);
		}
	}

	/**
	 * The handler type for the command map: it receives the whole parsed command so it can read
	 * its own arguments.
	 */
	interface CmdInterface
	{
		public void call(PmlInStream pis)
			throws CodecException;
	}

	/**
	 * A non-static inner class so that it can call heartbeat_i on the enclosing instance. It
	 * ignores its param, which heartbeat() schedules as null, and repetition comes only from the
	 * count given to the timer.
	 */
	class HeartbeatTimer implements TimerCallback
	{
		public void onTimer(Object param)
		{
			heartbeat_i();
		}

		public String toString()
		{
			return "heartbeat";
		}
	}

	class CmdTimer implements TimerCallback
	{
		public void onTimer(Object param)
		{
			// The param is the command string that runCmd(PmlInStream) passed to timer.schedule.
			runCmd((String)param);
		}

		public String toString()
		{
			return "cmd";
		}
	}

	//定时器
	private TimerManager timer;
}
