package ucstub;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.rpc.ParameterMode;

import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * Stand-in for the UC platform, which can't be had here: its Register, CTDCall, CTCCall and
 * SendSMS services as WebUC's ucservice.client classes call them, with the accounts of
 * stubs/accounts.properties and the result codes of WebUC's Constants. It keeps calls and
 * conferences in memory and posts each operation's events to the registered callback address,
 * on another thread after a short pause. main serves it, and the ThirdParty receiver beside it,
 * at http://127.0.0.1:8081/axis/services/; tests call start.
 */
public class UCPlatform {

	private static final long EVENT_PAUSE = 100;
	private static final Properties accounts = new Properties();
	private static final SecureRandom random = new SecureRandom();
	private static final AtomicInteger lastId = new AtomicInteger(1000);
	private static final Set<String> rands = Collections.synchronizedSet(new HashSet<String>());
	private static final Map<String, String> callBackAddrs = new ConcurrentHashMap<String, String>();
	private static final Map<String, Dial> calls = new ConcurrentHashMap<String, Dial>();
	private static final Map<String, Conf> confs = new ConcurrentHashMap<String, Conf>();
	// No lambdas here: Axis reads this class's bytecode for parameter names and fails on them.
	private static final ExecutorService events = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "UCPlatform events");
			thread.setDaemon(true);
			return thread;
		}
	});
	/** Every line the stand-in printed, for tests to read. */
	public static final List<String> printed = Collections.synchronizedList(new ArrayList<String>());

	private static class Dial {
		String uc, connID;
		String[] callees;
	}

	private static class Conf {
		String host, cee, subject, connID;
		int tp;
		List<String> members = Collections.synchronizedList(new ArrayList<String>());
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8081, false);
	}

	public static SimpleAxisServer start(int port, boolean daemon) throws Exception {
		try (InputStream in = new FileInputStream("stubs/accounts.properties")) {
			accounts.load(in);
		}
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider("stubs", "server-config.wsdd"));
		server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
		server.start(daemon);
		print("UC platform stand-in serves http://127.0.0.1:" + port + "/axis/services/");
		return server;
	}

	static void print(String line) {
		printed.add(line);
		System.out.println("[stub] " + line);
	}

	// ---------------------------------------------------------------- Register

	public String GetRandom() {
		String rand = String.format("%016x", random.nextLong());
		rands.add(rand);
		return rand;
	}

	public String setCallBackAddr(String uc, String pw, String rand, String url) {
		String err = check(uc, pw, rand);
		if (err != null)
			return answer("setCallBackAddr", uc, err);
		String connID = newId();
		callBackAddrs.put(connID, url);
		return answer("setCallBackAddr " + url, uc, connID);
	}

	// ---------------------------------------------------------------- CTDCall

	public String DialCall(String uc, String pw, String rand, String[] callee, String connID, String cee) {
		String err = check(uc, pw, rand, connID);
		if (err == null && (callee == null || callee.length == 0))
			err = "-6";
		if (err != null)
			return answer("DialCall", uc, err);
		Dial dial = new Dial();
		dial.uc = uc;
		dial.connID = connID;
		dial.callees = callee;
		String sessionID = newId();
		calls.put(sessionID, dial);
		for (int res = 1; res <= 3; res++)
			notifyStatus(connID, 2, sessionID, res, cee);
		return answer("DialCall " + Arrays.toString(callee), uc, sessionID);
	}

	public String ReleaseCall(String uc, String pw, String rand, String SessionID) {
		String err = check(uc, pw, rand);
		Dial dial = err == null ? calls.remove(SessionID) : null;
		if (err == null && dial == null)
			err = "-29";
		if (err != null)
			return answer("ReleaseCall " + SessionID, uc, err);
		notifyStatus(dial.connID, 3, SessionID, 1, null);
		return answer("ReleaseCall " + SessionID, uc, "0");
	}

	public String[] GetCallStatus(String uc, String pw, String rand) {
		String err = check(uc, pw, rand);
		if (err != null)
			return answers("GetCallStatus", uc, err);
		List<String> status = new ArrayList<String>();
		for (Map.Entry<String, Dial> call : calls.entrySet())
			if (call.getValue().uc.equals(uc))
				status.add(call.getKey() + ":" + String.join(",", call.getValue().callees));
		return answers("GetCallStatus", uc, status.toArray(new String[0]));
	}

	// ---------------------------------------------------------------- CTCCall

	public String CreateConf(String uc, String pw, String rand, int sz, String connID, String cee, String[] nums,
			int bgf, int bgm, String bgn, int rec, int tp, String sbj, String confpw) {
		String err = check(uc, pw, rand, connID);
		if (err != null)
			return answer("CreateConf", uc, err);
		Conf conf = new Conf();
		conf.host = uc;
		conf.cee = cee;
		conf.subject = sbj;
		conf.tp = tp;
		conf.connID = connID;
		String confID = newId();
		confs.put(confID, conf);
		notifyStatus(connID, 4, confID, 1, cee);
		notifyStatus(connID, 4, confID, 2, cee);
		addMembers(conf, confID, nums);
		return answer("CreateConf " + sbj, uc, confID);
	}

	public String ReleaseConf(String uc, String pw, String rand, String confID) {
		String err = checkHost(uc, pw, rand, confID);
		if (err != null)
			return answer("ReleaseConf " + confID, uc, err);
		notifyStatus(confs.remove(confID).connID, 10, confID, 0, null);
		return answer("ReleaseConf " + confID, uc, "0");
	}

	public String[] GetConfList(String uc, String pw, String rand) {
		String err = check(uc, pw, rand);
		if (err != null)
			return answers("GetConfList", uc, err);
		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, Conf> conf : confs.entrySet())
			if (conf.getValue().host.equals(uc))
				list.add(conf.getKey());
		return answers("GetConfList", uc, list.toArray(new String[0]));
	}

	public String[] GetConfInfo(String uc, String pw, String rand, String confID) {
		String err = checkHost(uc, pw, rand, confID);
		if (err != null)
			return answers("GetConfInfo " + confID, uc, err);
		Conf conf = confs.get(confID);
		return answers("GetConfInfo " + confID, uc, confID, conf.host, conf.cee, conf.subject, String.valueOf(conf.tp));
	}

	public String[] GetConfMember(String uc, String pw, String rand, String confID) {
		String err = checkHost(uc, pw, rand, confID);
		if (err != null)
			return answers("GetConfMember " + confID, uc, err);
		Conf conf = confs.get(confID);
		List<String> members = new ArrayList<String>();
		members.add(conf.cee);
		members.addAll(conf.members);
		return answers("GetConfMember " + confID, uc, members.toArray(new String[0]));
	}

	public String AddIntoConf(String uc, String pw, String rand, String[] Nums, String confID) {
		String err = checkHost(uc, pw, rand, confID);
		if (err != null)
			return answer("AddIntoConf " + confID, uc, err);
		addMembers(confs.get(confID), confID, Nums);
		return answer("AddIntoConf " + confID + " " + Arrays.toString(Nums), uc, "0");
	}

	public String DelFromConf(String uc, String pw, String rand, String cee, String confID) {
		String err = checkHost(uc, pw, rand, confID);
		Conf conf = confs.get(confID);
		if (err == null && !conf.members.remove(cee))
			err = "-35";
		if (err != null)
			return answer("DelFromConf " + confID + " " + cee, uc, err);
		notifyStatus(conf.connID, 6, confID, 0, cee);
		return answer("DelFromConf " + confID + " " + cee, uc, "0");
	}

	// ---------------------------------------------------------------- SendSMS

	public String SendSMS(String uc, String pw, String rand, String[] callee, String isreturn, String cont,
			int msgid, String connID) {
		String err = check(uc, pw, rand, connID);
		String operation = "SendSMS msgid=" + msgid + " callee=" + Arrays.toString(callee) + " isreturn=" + isreturn
			+ " cont=" + cont;
		if (err != null)
			return answer(operation, uc, err);
		notifyStatus(connID, 13, String.valueOf(msgid), 1, null);
		if ("1".equals(isreturn))
			for (String cee : callee)
				post(connID, "EchoOfSendSMS", new String[] {"ucNum", "cee", "msgid", "res", "recvt"},
					new Object[] {uc, cee, msgid, 1, String.valueOf(System.currentTimeMillis())});
		return answer(operation, uc, "0");
	}

	// ---------------------------------------------------------------- checks and events

	private static String newId() {
		return String.valueOf(lastId.incrementAndGet());
	}

	/** A rand is taken once and only if it was issued; pw is the MD5 of rand, password, password. */
	private static String check(String uc, String pw, String rand) {
		if (rand == null || !rands.remove(rand))
			return "-5";
		String password = uc == null ? null : accounts.getProperty(uc);
		if (password == null)
			return "-3";
		return md5(rand + password + password).equals(pw) ? null : "-2";
	}

	private static String check(String uc, String pw, String rand, String connID) {
		String err = check(uc, pw, rand);
		return err == null && (connID == null || !callBackAddrs.containsKey(connID)) ? "-7" : err;
	}

	private static String checkHost(String uc, String pw, String rand, String confID) {
		String err = check(uc, pw, rand);
		Conf conf = confID == null ? null : confs.get(confID);
		if (err == null && conf == null)
			return "-30";
		return err == null && !conf.host.equals(uc) ? "-31" : err;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static void addMembers(Conf conf, String confID, String[] nums) {
		for (String num : nums) {
			if (conf.members.contains(num))
				continue;
			conf.members.add(num);
			notifyStatus(conf.connID, 5, confID, 1, num);
		}
	}

	private static String answer(String operation, String uc, String answer) {
		print(operation + " from " + uc + " answers " + answer);
		return answer;
	}

	private static String[] answers(String operation, String uc, String... answers) {
		print(operation + " from " + uc + " answers " + Arrays.toString(answers));
		return answers;
	}

	private static void notifyStatus(String connID, int eventID, String sessionID, int res, String para1) {
		post(connID, "NotifyStatus", new String[] {"eventID", "sessionID", "res", "para1"},
			new Object[] {eventID, sessionID, res, para1});
	}

	/** Posts one event to the callback address of connID, ints as xsd:int. */
	private static void post(String connID, String operation, String[] names, Object[] values) {
		String url = callBackAddrs.get(connID);
		events.execute(new Runnable() {
			public void run() {
				String event = operation + Arrays.toString(values) + " to " + url;
				try {
					Thread.sleep(EVENT_PAUSE);
					Call call = (Call) new Service().createCall();
					call.setTargetEndpointAddress(new URL(url));
					call.setOperationName(operation);
					for (int i = 0; i < names.length; i++)
						call.addParameter(names[i], values[i] instanceof Integer ? Constants.XSD_INT : Constants.XSD_STRING,
							ParameterMode.IN);
					call.setReturnType(XMLType.AXIS_VOID);
					call.invoke(values);
					print("posted " + event);
				} catch (Exception ex) {
					print("failed to post " + event + ": " + ex);
				}
			}
		});
	}
}
