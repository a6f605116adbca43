package com.galrelor.model;

/** The Isshiming reply: whether to show the real-name notice, and its page. */
public class Valid extends Msg {
	public String valid = "";

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}
}
