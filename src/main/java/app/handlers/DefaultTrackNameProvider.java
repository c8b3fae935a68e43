/*
 * Builds a readable track name from a media Format using string resources. getTrackName first
 * settles the track type from the sample MIME type. If that fails, it falls back to the codecs and
 * then to the video or audio properties. It then builds a video name from role, resolution and
 * bitrate, an audio name from language or label, channel layout and bitrate, and any other name
 * from language or label alone. Each builder returns an empty string for a missing part, and
 * joinWithSeparator drops those parts, so a fully empty result becomes the unknown-track string.
 */
package app.handlers;

import android.content.res.Resources;
import android.text.TextUtils;

import com.removebg.app.R;

import java.util.Locale;

import media.Format;
import media.MimeTypes;

import util.Util;

public final class DefaultTrackNameProvider implements TrackNameProvider {
    public final Resources resources;

    public DefaultTrackNameProvider(Resources resources) {
        // getClass forces a NullPointerException here if resources is null, instead of at the
        // first string lookup.
        resources.getClass();
        this.resources = resources;
    }

    @Override // app.handlers.TrackNameProvider
    public final String getTrackName(Format format) {
        // -1 means the sample MIME type gave no known type; below, 2 is handled as video and 1 as
        // audio.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType == -1) {
            // Infer the track type from the codecs and the video/audio properties
            String codecs = format.codecs;
            String mediaMimeType = null;
            String mediaMimeType2 = null;
            if (codecs != null) {
                // Splits on commas with any whitespace around them, so "a, b" gives two entries;
                // an empty string gives none, and limit -1 keeps trailing empty entries.
                String[] splitCodecs = TextUtils.isEmpty(codecs) ? new String[0] : codecs.trim().split("(\\s*,\\s*)", -1);
                int length = splitCodecs.length;
                int i = 0;
                while (true) {
                    // The loop stops at the first codec that maps to a video MIME type.
                    if (i < length) {
                        String candidate = MimeTypes.getMediaMimeType(splitCodecs[i]);
                        if (candidate != null && MimeTypes.isVideo(candidate)) {
                            mediaMimeType = candidate;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
            // A video codec takes priority, and audio codecs are searched only when no video codec
            // was found.
            if (mediaMimeType != null) {
                trackType = 2;
            } else {
                String codecs2 = format.codecs;
                if (codecs2 != null) {
                    String[] splitCodecs2 = TextUtils.isEmpty(codecs2) ? new String[0] : codecs2.trim().split("(\\s*,\\s*)", -1);
                    int length2 = splitCodecs2.length;
                    int i2 = 0;
                    while (true) {
                        if (i2 < length2) {
                            String candidate2 = MimeTypes.getMediaMimeType(splitCodecs2[i2]);
                            if (candidate2 != null && MimeTypes.isAudio(candidate2)) {
                                mediaMimeType2 = candidate2;
                                break;
                            }
                            i2++;
                        } else {
                            break;
                        }
                    }
                }
                if (mediaMimeType2 == null) {
                    // With no codec hint, a known width or height means video. Otherwise a known
                    // channel count or sample rate means audio. With none of these the type stays
                    // -1 and only the language or label is used.
                    if (format.width != -1 || format.height != -1) {
                        trackType = 2;
                    } else if (format.channelCount == -1 && format.sampleRate == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 1;
                }
            }
        }
        String trackName;
        if (trackType == 2) {
            int width = format.width;
            int height = format.height;
            // Resolution appears only when both sides are known, for example 1920 and 1080 through
            // exo_track_resolution; if either is -1 the part is empty and gets skipped.
            String resolution = width != -1 && height != -1
                    ? this.resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height)) : "";
            trackName = joinWithSeparator(buildRoleString(format), resolution, buildBitrateString(format));
        } else if (trackType == 1) {
            String channels = "";
            int channelCount = format.channelCount;
            // The >= 1 test already excludes -1. The mapping is 1 mono, 2 stereo, 6 or 7 5.1, 8
            // 7.1, and any other count, such as 3 or 10, generic surround.
            if (channelCount != -1 && channelCount >= 1) {
                if (channelCount == 1) {
                    channels = this.resources.getString(R.string.exo_track_mono);
                } else if (channelCount == 2) {
                    channels = this.resources.getString(R.string.exo_track_stereo);
                } else if (channelCount == 6 || channelCount == 7) {
                    channels = this.resources.getString(R.string.exo_track_surround_5_point_1);
                } else if (channelCount == 8) {
                    channels = this.resources.getString(R.string.exo_track_surround_7_point_1);
                } else {
                    channels = this.resources.getString(R.string.exo_track_surround);
                }
            }
            trackName = joinWithSeparator(buildLanguageOrLabel(format), channels, buildBitrateString(format));
        } else {
            trackName = buildLanguageOrLabel(format);
        }
        // An empty name, for example from type -1 with no language, role or label, is replaced by
        // exo_track_unknown.
        return trackName.length() == 0 ? this.resources.getString(R.string.exo_track_unknown) : trackName;
    }

    public final String buildBitrateString(Format format) {
        int bitrate = format.bitrate;
        // The bitrate is divided by 1000000 before formatting, so 2500000 is passed as 2.5f; -1
        // gives an empty part.
        return bitrate == -1 ? "" : this.resources.getString(R.string.exo_track_bitrate, Float.valueOf(((float) bitrate) / 1000000.0f));
    }

    public final String buildLanguageOrLabel(Format format) {
        String language;
        String str = format.language;
        // "und", the BCP 47 tag for an undetermined language, is treated like a missing language.
        if (TextUtils.isEmpty(str) || "und".equals(str)) {
            language = "";
        } else {
            // Locale.forLanguageTag exists only from API 21; earlier, the whole string is used as
            // a bare language code.
            Locale forLanguageTag = Util.SDK_INT >= 21 ? Locale.forLanguageTag(str) : new Locale(str);
            Locale displayLocale;
            if (Util.SDK_INT >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            language = forLanguageTag.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(language)) {
                try {
                    // Upper-cases the first code point rather than the first char, so a surrogate
                    // pair stays whole; for example "français" becomes "Français". An
                    // IndexOutOfBoundsException leaves the name unchanged.
                    int offsetByCodePoints = language.offsetByCodePoints(0, 1);
                    language = language.substring(0, offsetByCodePoints).toUpperCase(displayLocale) + language.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException unused) {
                }
            }
        }
        // Language and roles are tried first, and the label is used only when both are empty.
        String joinWithSeparator = joinWithSeparator(language, buildRoleString(format));
        if (!TextUtils.isEmpty(joinWithSeparator)) {
            return joinWithSeparator;
        }
        return !TextUtils.isEmpty(format.label) ? format.label : "";
    }

    public final String buildRoleString(Format format) {
        String str;
        int i = format.roleFlags;
        // roleFlags bit 2 adds alternate, 4 supplementary and 8 commentary, and either bit of 1088
        // (64 or 1024) adds closed captions, appended in that order.
        if ((i & 2) != 0) {
            str = this.resources.getString(R.string.exo_track_role_alternate);
        } else {
            str = "";
        }
        if ((i & 4) != 0) {
            str = joinWithSeparator(str, this.resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((i & 8) != 0) {
            str = joinWithSeparator(str, this.resources.getString(R.string.exo_track_role_commentary));
        }
        if ((i & 1088) != 0) {
            return joinWithSeparator(str, this.resources.getString(R.string.exo_track_role_closed_captions));
        }
        return str;
    }

    public final String joinWithSeparator(String... strArr) {
        String str = "";
        for (String str2 : strArr) {
            // Each argument must be non-null. Empty parts are skipped, the first non-empty part
            // seeds the result, and each later part is folded in through exo_item_list, so "A",
            // "", "B", "C" gives list(list(A, B), C).
            if (str2.length() > 0) {
                if (TextUtils.isEmpty(str)) {
                    str = str2;
                } else {
                    str = this.resources.getString(R.string.exo_item_list, str, str2);
                }
            }
        }
        return str;
    }
}
