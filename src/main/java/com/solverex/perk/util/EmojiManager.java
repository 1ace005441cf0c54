/*
 * Loads an emoji table from the app's emoji.xml asset into one shared instance, mapping each code
 * text to a drawable resource id and keeping the codes in file order. getInstance creates the
 * instance on its first call, and the constructor runs loadEmojis, which also sets the static
 * emojiPattern, so the pattern stays null until that first instance exists.
 */
package com.solverex.perk.util;

import com.solverex.perk.app.AngApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class EmojiManager {

    /**
     * Pixel size of 20dp at the current screen density, computed once when the class loads.
     */
    public static final int emojiSize = ScreenUtils.dpToPx(AngApplication.getContext(), 20.0f);
    public static EmojiManager instance;
    /**
     * Matches the shortest bracketed run, e.g. "[smile]" with group 1 "smile".
     */
    public static Pattern emojiPattern;
    /**
     * Code text to drawable id; getIdentifier gives 0 when no drawable has that name, and that 0
     * is stored as is.
     */
    public HashMap<String, Integer> emojiResourceMap = new HashMap<String, Integer>();
    /**
     * A code listed twice in the asset is added here twice but kept once in the map, with the
     * later id.
     */
    public ArrayList<String> emojiNames = new ArrayList<String>();

    public EmojiManager() {
        loadEmojis();
    }

    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    /**
     * 获取表情对应的drawable
     */
    public HashMap<String, Integer> getEmojiResourceMap() {
        return emojiResourceMap;
    }

    /**
     * 获取所有表情名字
     */
    public ArrayList<String> getEmojiNames() {
        return emojiNames;
    }

    /**
     * 加载表情
     */
    public final void loadEmojis() {
        emojiPattern = Pattern.compile("\\[(.*?)\\]");

        String packName = AngApplication.getContext().getPackageName();
        InputStream in = null;
        try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPullParser = factory.newPullParser();
                in = AngApplication.getContext().getAssets().open("emoji.xml");
                xmlPullParser.setInput(in, "UTF-8");
                int eventType = xmlPullParser.getEventType();
                while(eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:{
                            if(xmlPullParser.getName().equals("e")) {
                                // The attribute at index 1 is the code text and the element body
                                // is the drawable name; nextText moves the parser past the end
                                // tag.
                                String text = xmlPullParser.getAttributeValue(1);
                                String name = xmlPullParser.nextText();
                                int rid = AngApplication.getContext().getResources()
                                        .getIdentifier(name, "drawable", packName);
                                emojiResourceMap.put(text, rid);
                                emojiNames.add(text);
                            }
                        }
                        break;
                    }
                    eventType = xmlPullParser.next();
                }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
