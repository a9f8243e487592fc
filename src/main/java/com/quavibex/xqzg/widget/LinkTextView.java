package com.quavibex.xqzg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavibex.xqzg.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Custom view that links text patterns to click events.
 * <p>
 * Web URLs, phone numbers, emails, topics, mentions, the user agreement and
 * pre-defined html tags can be linked.
 */
@SuppressWarnings("unused")
public class LinkTextView extends TextView {

    /** Default Values */
    public static int defaultColor = Color.parseColor("#ef6c00");
    /**
     * Colours are static, so changing one affects every LinkTextView created afterwards.
     */
    public static int httpColor = defaultColor;
    public static int phoneColor = defaultColor;
    public static int mentionColor = defaultColor;
    public static int topicColor = defaultColor;
    public static int hintColor = defaultColor;
    public static int emailColor = defaultColor;
    public int linkCount;
    public static int agreementColor = defaultColor;
    public static int otherColor = defaultColor;

    /**
     * Bit flags: 1 web, 2 phone, 4 mention, 8 topic, 0x20 email, 0x40 agreement, 0x80 html tags.
     */
    private int linkMask = 0;

    public static String httpPattern = "((http://|https://){1}[\\w\\.\\?\\&\\%\\=\\-/:]+)";

    public static String phonePattern = "1([\\d]{10})|((\\+[0-9]{2,4})?\\(?[0-9]+\\)?-?)?[0-9]{7,8}";

    public static String emailPattern = "([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\." + ")|(([a-zA-Z0-9\\-]+\\.)+))" + "([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)";
    public static String topicPattern = "#[\\s\\S]{1,10}#";

    public static String mentionPattern = "@[\\S]{1,10}";
    public static String agreementPattern = "(用户服务协议){1}";

    /**
     * Lazy match from each opening tag to its nearest closing tag, so several tags on one line
     * are matched separately.
     */
    public static String wrapperPattern = "(?=<ZZA).*?(?<=</ZZA>)";

    Context context;

    /** Listeners */
    public HttpClickListener httpListener;
    public PhoneClickListener phoneListener;
    public EmailClickListener emailListener;
    public TitleClickListener titleListener;
    public UserClickListener userListener;
    public MiscClickListener miscListener;
    public AgreementClickListener agreementListener;
    public TextClickListener textListener;
    public OtherClickListener otherListener;

    /** Interfaces */
    public interface HttpClickListener {
        void onClick(String url);
    }

    public interface PhoneClickListener {
        void onClick(String phoneNumber);
    }

    public interface EmailClickListener {
        void onClick(String email);
    }

    public interface TitleClickListener {
        void onClick(String title);
    }

    public interface MiscClickListener {
        void onClick(String hash);
    }

    public interface AgreementClickListener {
        void onClick(String agreement);
    }

    public interface TextClickListener {
        void onClick(String url, String title);
    }

    public interface UserClickListener {
        void onClick(String param);
    }

    public interface OtherClickListener {
        void onClick(int flag);
    }

    public LinkTextView(Context context) {
        super(context);
        this.context = context;
        parseAttributes(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parseAttributes(context, attrs);
        setText(getText());
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        parseAttributes(context, attrs);
        setText(getText());
    }

    /**
     * Sets the callback that is called when a web URL was clicked by user.
     * 
     * @param listener Callback for web URLs
     */
    public void setOnLinkHttpClickListener(HttpClickListener listener) {
        httpListener = listener;
    }

    /**
     * Sets the callback that is called when a phone number was clicked by user.
     * 
     * @param listener Callback for phone numbers
     */
    public void setOnLinkPhoneClickListener(PhoneClickListener listener) {
        phoneListener = listener;
    }

    /**
     * Sets the callback that is called when an email address was clicked by user.
     * 
     * @param listener Callback for email addresses
     */
    public void setOnLinkEmailClickListener(EmailClickListener listener) {
        emailListener = listener;
    }

    public void setOnLinkTitleClickListener(TitleClickListener listener) {
        titleListener = listener;
    }

    public void setOnLinkUserClickListener(UserClickListener listener) {
        userListener = listener;
    }

    public void setOnLinkAgreementClickListener(AgreementClickListener listener) {
        agreementListener = listener;
    }

    public void setOnLinkTextClickListener(TextClickListener listener) {
        textListener = listener;
    }

    public void setOnLinkOtherClickListener(OtherClickListener listener) {
        otherListener = listener;
    }

    public void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLink);
            // The first attribute of the AutoLink styleable supplies the mask, defaulting to 0.
            linkMask = typedArray.getInteger(0, 0);
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            // Always 0 whatever the density, so code-created views start with no linking.
            linkMask = (int) (0 * scale);
        }
    }

    /**
     * Specifies what links should be identified. Using bitmasks it is possible
     * to determine what links should be identified.
     * 
     * Default mode is None.
     * 
     * @param mask Use bitmasks to define what to identify
     * 
     */
    public void setAutoLink(int mask) {
        linkMask = mask;
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Every text set, including from XML, goes through link building.
        super.setText(buildLinkedText(text == null ? null : text.toString()), type);
    }

    /**
     * Scratch state shared by findMatches and its callers; each findMatches call replaces these
     * lists.
     */
    List<String> matchedTexts = null;
    List<Integer> startIndexes = null;
    List<Integer> endIndexes = null;
    /**
     * Reset for each text; once any link has been applied the whole-text default span is skipped
     * for that text.
     */
    boolean linkApplied = false;

    public SpannableStringBuilder buildLinkedText(String in) {
        linkApplied = false;
        if (TextUtils.isEmpty(in)) {
            in = "";
            return new SpannableStringBuilder().append(in);
        }
        /** Create spannable that holds the text */
        SpannableStringBuilder spannable = new SpannableStringBuilder(in);
        String allText = in;

        /** Takes html links into account */
        if ((linkMask & 0x80) != 0) {
            // Html links run first because they rewrite the text; later patterns then match
            // against the de-tagged text.
            spannable = applyHtmlLinks(in, spannable);
            allText = spannable.toString();
        }

        /** Match & Link web URLs */
        if ((linkMask & 1) != 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(httpColor);
            applyPattern(1, allText, spannable, httpPattern, colorSpan);
        }

        /** Match & Link callable phone numbers */
        if ((linkMask & 2) != 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(phoneColor);
            applyPattern(2, allText, spannable, phonePattern, colorSpan);

        }
        /** Match & Link callable emails */
        if ((linkMask & 0x20) != 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(emailColor);
            applyPattern(32, allText, spannable, emailPattern, colorSpan);
        }

        /** Match & Link callable topics */
        if ((linkMask & 8) != 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(topicColor);
            applyPattern(8, allText, spannable, topicPattern, colorSpan);
        }

        /** Match & Link callable at someone */
        if ((linkMask & 4) != 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mentionColor);
            applyPattern(4, allText, spannable, mentionPattern, colorSpan);
        }
        /** Match & Link callable eula */
        if ((linkMask & 0x40) != 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(agreementColor);
            applyPattern(64, allText, spannable, agreementPattern, colorSpan);
        }

        if (!linkApplied) {
            // With no links at all the whole text gets one default clickable span.
            spannable.setSpan(createDefaultSpan(), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        /** Return final spanned string */
        return spannable;
    }

    /**
     * Used to parse pre-defined clickable html tags
     */
    public SpannableStringBuilder applyHtmlLinks(String tempText, SpannableStringBuilder spannable) {

        findMatches(tempText, Pattern.compile(wrapperPattern));

        StringBuffer allText = new StringBuffer(tempText);

        List<LinkInfo> infos = new ArrayList<LinkInfo>();
        LinkInfo info = null;
        int start = 0;
        String tid = "";
        // Each tag is swapped for a placeholder ending in its index; start is meant to shift later
        // indexes by the length already removed.
        for (int j = 0; j < matchedTexts.size(); j++) {
            /** Replace all links with unique identifiers */
            tid = "ZZA&" + j;

            allText.replace(startIndexes.get(j) - start, endIndexes.get(j) - start, tid);
            start += (endIndexes.get(j) - startIndexes.get(j)) - tid.length();
            info = new LinkInfo();
            /** Extract link attributes into info object */
            info.colorValue = extractAttribute(matchedTexts.get(j), "ZZA", "color");
            info.hrefValue = extractAttribute(matchedTexts.get(j), "ZZA", "href");
            info.innerText = extractInnerText(matchedTexts.get(j));

            /** Add info object to collection */
            infos.add(info);
        }

        String deLinked = allText.toString();
        /** Replace links with inner text */
        for (int i = 0; i < matchedTexts.size(); i++) {
            // Placeholders are replaced in index order, so "ZZA&1" is replaced before "ZZA&10" and
            // could clip it.
            deLinked = deLinked.replace("ZZA&" + i, infos.get(i).innerText);
        }

        spannable = new SpannableStringBuilder(deLinked);

        for (LinkInfo inf : infos) {

            // Inner text is quoted, so it is matched literally.
            findMatches(deLinked, Pattern.compile("(" + Pattern.quote(inf.innerText) + "){1}"));

            // A missing or malformed color attribute gives an empty or bad string, which
            // falls back to the other link colour.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(parseLinkColor(inf.colorValue));

            if (matchedTexts.size() > 0) {
                for (int i = 0; i < startIndexes.size(); i++) {
                    linkApplied = true;
                    spannable.setSpan(createClickSpan(inf.innerText, inf.hrefValue, inf.colorValue), startIndexes.get(i), endIndexes.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(colorSpan, startIndexes.get(i), endIndexes.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannable;
    }

    public class LinkInfo {
        public String colorValue = "";
        public String innerText = "";
        public String hrefValue = "";
    }

    public String extractAttribute(String fullTag, String tagName, String attrName) {

        // Requires whitespace before the attribute; the value ends at a quote, whitespace or ">".
        Pattern p = Pattern.compile("<" + tagName + "[^<>]*?\\s" + attrName + "=['\"]?([^'\"\\s>]*)['\"]?.*?>");
        Matcher m = p.matcher(fullTag);
        if (m.find()) {
            return m.group(1);
        } else
            return "";
    }

    static int parseLinkColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return otherColor;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return otherColor;
        }
    }

    public String extractInnerText(String fullTag) {

        // Text between the first ">" and the closing tag; returns empty if absent.
        Pattern p = Pattern.compile("(?<=>).*(?=</ZZA>)");
        Matcher m = p.matcher(fullTag);
        if (m.find()) {
            return m.group();
        } else
            return "";
    }

    /**
     * Applies defined pattern to given string and append it to spanned string
     * if matches are found.
     * 
     * @param mask The mask used
     * @param allText The text to apply pattern
     * @param spannable The spanned string to append to
     * @param pattern The pattern to use
     */
    public void applyPattern(int mask, String allText, SpannableStringBuilder spannable, String pattern, ForegroundColorSpan colorSpan) {

        // Each span pair is set on the same range: one clickable, one coloured.
        findMatches(allText, Pattern.compile(pattern));
        if (matchedTexts.size() > 0) {
            for (int i = 0; i < startIndexes.size(); i++) {
                linkApplied = true;
                spannable.setSpan(createIndexedSpan(mask, matchedTexts.get(i)), startIndexes.get(i), endIndexes.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The same colour span object is reused for every match, so each setSpan moves it
                // and only the last match keeps the colour.
                spannable.setSpan(colorSpan, startIndexes.get(i), endIndexes.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Collects the matches of the pattern in the text with their start and end
     * indexes.
     */
    public void findMatches(String allText, Pattern pattern) {
        if (pattern == null) {
            return;
        }
        /** Setup & reset temp variables used for matching */
        Matcher m = pattern.matcher(allText);

        matchedTexts = new LinkedList<String>();
        startIndexes = new ArrayList<Integer>();
        endIndexes = new ArrayList<Integer>();

        while (m.find()) {
            // First occurrence of a text is found with indexOf from the start of the string.
            if (!matchedTexts.contains(m.group())) {
                int index = allText.indexOf(m.group());
                if (index != -1) {
                    startIndexes.add(index);
                    endIndexes.add(index + (m.group()).length());
                }
            } else {
                // A repeated text is searched after the end of its first occurrence, so a third
                // copy lands on the second again.
                int end = 0;
                try {
                    for (int i = 0; i < matchedTexts.size(); i++) {
                        if (matchedTexts.get(i).equals(m.group())) {
                            end = endIndexes.get(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    end = 0;
                }
                int index = allText.indexOf(m.group(), end);
                if (index != -1) {
                    startIndexes.add(index);
                    endIndexes.add(index + (m.group()).length());
                }
            }
            // Recorded even when indexOf failed, so matchedTexts can grow longer than the index
            // lists.
            matchedTexts.add(m.group());
        }
    }

    /**
     * Create click span for a parsed html link.
     * 
     * @param matchedText the inner text of the link
     * @param hrefValue the href attribute of the link
     * @param colorValue the color attribute of the link
     * @return ClickableSpan
     */
    public ClickableSpan createClickSpan(String matchedText, String hrefValue, String colorValue) {
        return new LinkSpan(this, matchedText, hrefValue, colorValue);
    }

    /** Create default click span for the whole text. */
    public ClickableSpan createDefaultSpan() {
        return new GrayLinkSpan(this);
    }

    /**
     * Create clickable span for link that was clicked by user.
     * 
     * @param mask The mask identifying what link was clicked
     * @param matchedText the matched text of the link
     * @return ClickableSpan
     */
    public ClickableSpan createIndexedSpan(int mask, String matchedText) {
        return new IndexedLinkSpan(this, mask, matchedText);
    }
}
