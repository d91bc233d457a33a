package com.vn.brironor.treasureisland;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;

/**
 * The host's part for PostData: it names its form charset Xml.Encoding.UTF_8.toString(), "UTF_8", which a
 * device's ICU finds (it ignores '-' and '_' in names) and the JVM does not.
 */
public class HostCharsets extends CharsetProvider {

	@Override
	public Iterator<Charset> charsets() {
		return Collections.<Charset>emptyList().iterator();
	}

	@Override
	public Charset charsetForName(String name) {
		return "UTF_8".equalsIgnoreCase(name) ? StandardCharsets.UTF_8 : null;
	}
}
