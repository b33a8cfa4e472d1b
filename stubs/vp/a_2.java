// Stand-in for the Zalo SDK's share content (obfuscated vp.a_2; the SDK is not served): the feed
// post's title (a), description (b), link (c), photo urls (d) and image url (e).
package vp;

public class a_2 {
    public String a;
    public String b;
    public String c;
    public String[] d;
    public String e;
}
