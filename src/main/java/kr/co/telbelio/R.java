package kr.co.telbelio;

final public class R {
	// No default constructor
	private R() {}
}
