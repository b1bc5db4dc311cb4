/*
 * Collects stateless static helpers: steps of string building on StringBuilder, steps of a running
 * hash, small Bundle and HashMap fills, closing of a resource, whole-string regex tests, and
 * mapping of unit and gradient-spread names to int codes. Nothing is shared between calls. The
 * append helpers write into the caller's builder and so change it. Each combine helper returns
 * (hash + part) * multiplier, which can be passed on as the next hash, as ButtonColors does.
 */
package unnamed;

import app.lambdas.TextStyle;

import tw.com.quavazo.shared24h.network.model.product.ViewToolStateHolder;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.text.Regex;

import org.xml.sax.Attributes;

public abstract class TextUtils2 {
    /**
     * String.valueOf maps null to the four-character text null, so (10, null) gives 14 instead of
     * throwing, and (10, "abc") gives 13.
     */
    public static int stringLengthOffset(int offset, String s) {
        return String.valueOf(s).length() + offset;
    }

    /**
     * One step of a running hash: (3, s, 31) with an s.hashCode() of 4 gives (3 + 4) * 31 = 217. A
     * null s throws NullPointerException, and overflow wraps silently.
     */
    public static int combineStringHash(int hash, String s, int multiplier) {
        return (hash + s.hashCode()) * multiplier;
    }

    /**
     * Same step as combineStringHash, applied to a TextStyle. A null base throws
     * NullPointerException.
     */
    public static int combineObjectHash(int hash, int multiplier, TextStyle base) {
        return (hash + base.hashCode()) * multiplier;
    }

    /**
     * Integer.hashCode returns the value itself, so (2, 3, 31) gives (3 + 2) * 31 = 155.
     */
    public static int combineIntHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /**
     * Long.hashCode folds the value as (int) (value ^ (value >>> 32)). A value of 1 therefore adds
     * 1, and (0, 31, 1) gives 31.
     */
    public static int combineLongHash(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /**
     * Looks up the local name of the attribute at index through ViewToolStateHolder.fromName and
     * returns the ordinal of the constant it yields.
     */
    public static int attributeKindOrdinal(Attributes attrs, int index) {
        return ViewToolStateHolder.fromName(attrs.getLocalName(index)).ordinal();
    }

    public static Bundle singleStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Fills a new Bundle in order, so if key1 equals key2 the second put wins and only value2
     * remains.
     */
    public static Bundle pairStringBundle(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /**
     * The separator goes last, not between the parts: ('/', "a", "b") gives "ab/".
     */
    public static String concatWithChar(char separator, String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix).append(separator).toString();
    }

    /**
     * Appends to the caller's builder and returns all of its content, not just the new part. A
     * builder holding "n=" with (5, ";") gives "n=5;".
     */
    public static String appendIntAndStr(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLongAndStr(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /**
     * The list is appended through its toString, so a list of 1 and 2 adds "[1, 2]".
     */
    public static String appendListAndStr(String suffix, StringBuilder builder, ArrayList list) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The int follows both strings. Value 5 with prefix "x", infix "=" and suffix ";" on an empty
     * builder gives "x=5;".
     */
    public static String appendWithInt(StringBuilder builder, int value, String prefix, String infix, String suffix) {
        builder.append(prefix);
        builder.append(infix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String left, String right) {
        builder.append(left);
        builder.append(right);
        return builder.toString();
    }

    public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * Returns the builder rather than a String so more text can be appended. ButtonColors.toString
     * hands it to appendTwoStrings.
     */
    public static StringBuilder newBuilderConcatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Both ints are boxed to Integer. If key2 equals key1, value2 replaces value1.
     */
    public static void putTwoEntries(int value1, HashMap map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    /**
     * As the parameter is typed AutoCloseable, any non-null argument passes the first instanceof
     * test and is closed, and exceptions from close propagate. A null argument fails every test
     * and reaches the IllegalArgumentException.
     */
    public static void closeResource(AutoCloseable resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            resource.close();
        } else if (resource instanceof ExecutorService) {
            ExecutorService executor = (ExecutorService) resource;
            // The shared common pool is never shut down
            if (executor != ForkJoinPool.commonPool()) {
                boolean isTerminationInitiated = executor.isTerminated();
                if (!isTerminationInitiated) {
                    executor.shutdown();
                    boolean isInterrupted = false;
                    while (!isTerminationInitiated) {
                        try {
                            isTerminationInitiated = executor.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!isInterrupted) {
                                isInterrupted = true;
                                executor.shutdownNow();
                            }
                        }
                    }
                    if (isInterrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * These void appenders change the builder in place and return nothing. The order here is the
     * int, then s1, s2 and s3.
     */
    public static void appendIntAndStrings(StringBuilder builder, int value, String s1, String s2, String s3) {
        builder.append(value);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
    }

    /**
     * The order is s1, s2, the int, then s3: ("w=", "", 4, "px") adds "w=4px".
     */
    public static void appendStringsWithInt(StringBuilder builder, String s1, String s2, int value, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(value);
        builder.append(s3);
    }

    public static void appendFourStrings(StringBuilder builder, String s1, String s2, String s3, String s4) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
    }

    /**
     * The boolean is appended as true or false, then s1 to s3 in order.
     */
    public static void appendBooleanAndStrings(StringBuilder builder, boolean value, String s1, String s2, String s3) {
        builder.append(value);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
    }

    /**
     * Kotlin's Regex.matches needs the whole input to match, so pattern "a+" accepts "aa" but
     * rejects "aab". The pattern is compiled again on every call.
     */
    public static boolean regexMatches(String pattern, String input) {
        return new Regex(pattern).matches(input);
    }

    /**
     * Comparison is exact and case-sensitive, so "cm" gives 5 and "CM" throws
     * IllegalArgumentException. Codes run from 1 for px to 9 for percent, in the order tested, so
     * 0 is never returned.
     */
    public static int parseUnit(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("px")) {
            return 1;
        } else {
            if (name.equals("em")) {
                return 2;
            } else {
                if (name.equals("ex")) {
                    return 3;
                } else {
                    if (name.equals("in")) {
                        return 4;
                    } else {
                        if (name.equals("cm")) {
                            return 5;
                        } else {
                            if (name.equals("mm")) {
                                return 6;
                            } else {
                                if (name.equals("pt")) {
                                    return 7;
                                } else {
                                    if (name.equals("pc")) {
                                        return 8;
                                    } else {
                                        if (name.equals("percent")) {
                                            return 9;
                                        } else {
                                            throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.".concat(name));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same scheme as parseUnit: pad, reflect and repeat give 1 to 3. Null throws
     * NullPointerException, and any other name throws IllegalArgumentException.
     */
    public static int parseGradientSpread(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("pad")) {
            return 1;
        } else {
            if (name.equals("reflect")) {
                return 2;
            } else {
                if (name.equals("repeat")) {
                    return 3;
                } else {
                    throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.".concat(name));
                }
            }
        }
    }
}
