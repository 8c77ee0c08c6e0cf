/*
 * Creates link-builder Link rules that color hashtag topics and a leading mention in text, without
 * underline.
 */
package com.telladex.logistics.util;

import android.content.Context;

import com.klinker.android.link_builder.Link;
import com.telladex.logistics.R;

import java.util.regex.Pattern;

public class TextLinkUtils {

    public static Link topicLinkBuilder(Context context) {
        // Matches text between two hashes with at least one other character, e.g. "#news#"; "##"
        // does not match.
        return new Link(Pattern.compile("#[^#]+#"))
                .setTextColor(context.getResources().getColor(R.color.topic_text_color)).setUnderlined(false);
    }

    public static Link mentionLinkBuilder(Context context) {
        // Anchored at the start and greedy, so "@amy: hi: there" matches "@amy: hi: ", up to the
        // last ": " on the first line.
        return new Link(Pattern.compile("^@.*: "))
                .setTextColor(context.getResources().getColor(R.color.topic_text_color)).setUnderlined(false);
    }
}
