// Replacement for the Ivy bus, not to be had here: a message is a UDP datagram of its text.
package fr.dgac.ivy;

import java.net.*;
import java.util.*;
import java.util.regex.*;

/**
 * Unlike the real Ivy, the constructor ignores its name, ready message and application listener,
 * and listeners get a null client rather than the sender.
 */
public class Ivy implements Runnable {
	Map<Pattern, IvyMessageListener> bindings = new LinkedHashMap<>();
	SocketAddress domain;
	DatagramSocket in, out;

	public Ivy(String name, String readyMessage, Object applicationListener) {
	}

	public void bindMsg(String regexp, IvyMessageListener listener) {
		bindings.put(Pattern.compile(regexp), listener);
	}

	public void start(String domain) throws IvyException {
		try {
			URI uri = new URI("udp://" + domain);
			this.domain = new InetSocketAddress(uri.getHost(), uri.getPort());
			out = new DatagramSocket();
			in = new MulticastSocket(uri.getPort()); // SO_REUSEADDR
		} catch (Exception e) {
			throw new IvyException();
		}
		new Thread(this).start();
	}

	public void run() {
		DatagramPacket p = new DatagramPacket(new byte[65536], 65536);
		try {
			while (true) {
				in.receive(p);
				if (in.isClosed() || p.getPort() == out.getLocalPort()) continue;
				for (Pattern regexp : bindings.keySet()) {
					Matcher m = regexp.matcher(new String(p.getData(), 0, p.getLength(), "UTF-8"));
					if (m.find()) {
						String[] args = new String[m.groupCount()];
						for (int i = 0; i < args.length; i++) args[i] = m.group(i + 1);
						bindings.get(regexp).receive(null, args);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public void sendMsg(String message) throws IvyException {
		try {
			byte[] b = message.getBytes("UTF-8");
			out.send(new DatagramPacket(b, b.length, domain));
		} catch (Exception e) {
			throw new IvyException();
		}
	}

	public void stop() {
		in.close();
		out.close();
	}
}
