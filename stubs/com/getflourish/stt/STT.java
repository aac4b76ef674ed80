// Stand-in for STT (no microphone or speech service here): a line typed on stdin is what was said.
package com.getflourish.stt;

import java.io.*;

import processing.core.PApplet;

public class STT {
	PApplet parent;
	BufferedReader said = new BufferedReader(new InputStreamReader(System.in));

	public STT(PApplet parent) {
		this.parent = parent;
	}

	public void enableDebug() {
	}

	public void enableAutoThreshold() {
	}

	public void setLanguage(String language) {
	}

	/**
	 * Records nothing in this stub, unlike STT.
	 */
	public void begin() {
	}

	public void end() {
		try {
			String words = said.ready() ? said.readLine() : "";
			parent.getClass().getMethod("transcribe", String.class, float.class).invoke(parent, words, words.isEmpty() ? 0 : 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
