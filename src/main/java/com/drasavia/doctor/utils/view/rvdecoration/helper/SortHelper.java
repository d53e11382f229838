package com.drasavia.doctor.utils.view.rvdecoration.helper;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 按首字母排序：each item's sort field is spelled in pinyin (Chinese characters) or taken as it is
 * (Latin letters); items sort by that spelling, and those that do not start with a letter (tag "#")
 * go last. For example 王明, 李华, Anna, 123 sort as Anna (A), 李华 (L), 王明 (W), 123 (#).
 */
public abstract class SortHelper<T> {

    /**
     * The text an item is sorted and grouped by.
     */
    public abstract String sortField(T t);

    /**
     * Sorts the list in place.
     */
    public void sortByLetter(List<T> list) {
        Collections.sort(list, (a, b) -> {
            String ka = spelling(sortField(a));
            String kb = spelling(sortField(b));
            boolean oa = tagOf(ka).equals("#");
            boolean ob = tagOf(kb).equals("#");
            if (oa != ob) {
                return oa ? 1 : -1;
            }
            return ka.compareTo(kb);
        });
    }

    /**
     * One tag per item, in the list's order: its initial letter (A-Z) or "#".
     */
    public List<String> getTags(List<T> list) {
        List<String> tags = new ArrayList<>();
        for (T t : list) {
            tags.add(tagOf(spelling(sortField(t))));
        }
        return tags;
    }

    private static String tagOf(String spelling) {
        if (spelling.isEmpty()) {
            return "#";
        }
        char c = spelling.charAt(0);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * The text in upper case, each Chinese character replaced by its (first) pinyin.
     */
    private static String spelling(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (char c : text.trim().toCharArray()) {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
                if (pinyin != null && pinyin.length > 0) {
                    // "wang2": the tone number is left out.
                    sb.append(pinyin[0].replaceAll("[^a-zA-Z]", ""));
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }
}
