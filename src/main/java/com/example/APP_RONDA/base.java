package com.example.APP_RONDA;

/**
 * Holder for the user the login server answers with: its ID and user name.
 */
public class base {

	private int id;
	private String name;

	public base(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
