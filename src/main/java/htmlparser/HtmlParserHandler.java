/*
 * Declares ten void callback methods whose arguments are strings, a Map with a trailing-space
 * flag, a boolean flag or an Exception.
 */
package htmlparser;

import java.util.Map;

public interface HtmlParserHandler {

	void a(String data);

	void A();

	void o(String name, String data);

	void m(Exception error);

	void q(String data);

	void s();

	void c(String namespace, String name, String rawName);

	void y(String name);

	void l(String name, Map value, boolean hasTrailingSpace);

	void v(String data , boolean flag);

}
