/*
 * Pairs a YtPatternRequest list, which starts null, with a string-to-string property map that
 * starts empty.
 */
package app.model2;

import java.util.ArrayList;
import java.util.HashMap;

import app.youtube.YtPatternRequest;

public final class YtRequestBundle{
    public ArrayList<YtPatternRequest> YTPatternRequests;
    public HashMap<String, String> properties = new HashMap<>();
}
