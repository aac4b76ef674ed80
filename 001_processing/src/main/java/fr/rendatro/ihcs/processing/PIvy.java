/*
 * Connects a Processing sketch to an Ivy bus: the constructor binds a pattern with this object as
 * listener, starts the bus and looks up the sketch's ivyEvent(PIvy) by reflection. Each matching
 * message's captured groups are copied into data before that method is called, so the sketch reads
 * data inside its callback.
 */
package fr.rendatro.ihcs.processing;

import fr.dgac.ivy.Ivy;
import fr.dgac.ivy.IvyClient;
import fr.dgac.ivy.IvyException;
import fr.dgac.ivy.IvyMessageListener;

import java.lang.reflect.Method;

import processing.core.PApplet;

public class PIvy implements IvyMessageListener {
	PApplet _parent;
	Method ivyEventMethod;
	Ivy bus;
	static String ip = "127.255.255.255";
	static int port = 2010;
	/**
	 * Captures the whole message as one group, so data then holds a single element.
	 */
	static String bindmsg = "^(.*)";

	public String[] data;

	public PIvy(PApplet parent) {
		this(parent, ip, port, bindmsg);
	}

	public PIvy(PApplet parent, String ip) {
		this(parent, ip, port, bindmsg);
	}

	public PIvy(PApplet parent, int port) {
		this(parent, ip, port, bindmsg);
	}

	public PIvy(PApplet parent, String ip, int port, String bindmsg) {
		_parent = parent;

		try {
			bus = new Ivy("PIvy", "PIvy - a processing agent", null);
			bus.bindMsg(bindmsg, this);
			bus.start(ip + ":" + port);
		} catch (IvyException ie) {
		}

		parent.registerDispose(this);

		// the sketch may define ivyEvent(PIvy) to be notified of incoming messages
		try {
			ivyEventMethod = parent.getClass().getMethod("ivyEvent",PIvy.class);
		} catch (Exception e) {
		}
	}

	public void receive(IvyClient client, String[] args) {
		try {
			data = args.clone();
			ivyEventMethod.invoke(_parent,this);
		} catch (Exception e) {
			System.err.println("error, disabling ivyEvent()");
			e.printStackTrace();
			ivyEventMethod = null;
		}

	}

	public void send(String s) {
		try {
			bus.sendMsg(s);
		} catch (IvyException e) {
		}
	}

	public void stop() {
		dispose();
	}

	public void dispose() {
		bus.stop();

	}
}
