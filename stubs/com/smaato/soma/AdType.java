// Stand-in for the Smaato ad type setting.
package com.smaato.soma;

public enum AdType {
	IMAGE
}
