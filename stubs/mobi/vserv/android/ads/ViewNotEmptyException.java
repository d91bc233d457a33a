// Stand-in for the Vserv error about a container that already holds views.
package mobi.vserv.android.ads;

public class ViewNotEmptyException extends Exception {
}
