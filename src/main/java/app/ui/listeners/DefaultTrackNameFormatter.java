/*
 * Builds a display name for a track from its format fields and localized string resources.
 * formatTrack first settles the track type, falling back to the codecs and then to size or audio
 * fields when the MIME type is unknown. It then assembles role, resolution, language, channel and
 * bitrate parts through the helper methods, which all join their parts with joinNonEmpty. An
 * entirely empty result becomes the unknown-track string.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.text.TextUtils;

import com.selvoza.v3.R;

import ef.BuildInfo;
import ef.TrackTextUtil;

import java.util.Locale;
import java.util.Objects;

import od.TrackFormat;

/**
 * Provides human readable names for tracks, using references from {@link android.content.res.Resources}
 * when available.
 */
public final class DefaultTrackNameFormatter implements TrackNameFormatter {

  public final Resources resources;

  /** @param resources Resources used to provide names for tracks. */
  public DefaultTrackNameFormatter(Resources resources) {
    this.resources = Objects.requireNonNull(resources);
  }

  @Override
  public final String formatTrack(TrackFormat format) {
    // Track types: -1 unknown, 1 audio, 2 video.
    int trackType = TrackTextUtil.getTrackType(format.sampleMimeType);
    int width = format.width;
    int height = format.height;
    int channelCount = format.channelCount;
    if (trackType == -1) {
      // If the sample mime type is unknown, try and determine the track type from the codecs.
      String codecs = format.codecs;
      // Codecs are split on commas with any surrounding spaces; a null or empty codecs string
      // gives an empty array, so both searches find nothing.
      String[] codecList =
          TextUtils.isEmpty(codecs) ? new String[0] : codecs.trim().split("(\\s*,\\s*)", -1);
      String videoMimeType = null;
      for (String codec : codecList) {
        String mimeType = TrackTextUtil.getMediaMimeType(codec);
        if (mimeType != null && TrackTextUtil.isVideo(mimeType)) {
          videoMimeType = mimeType;
          break;
        }
      }
      // The audio search runs only when no codec in the whole list maps to video, so video wins
      // even when an audio codec is listed first.
      String audioMimeType = null;
      if (videoMimeType == null) {
        for (String codec : codecList) {
          String mimeType = TrackTextUtil.getMediaMimeType(codec);
          if (mimeType != null && TrackTextUtil.isAudio(mimeType)) {
            audioMimeType = mimeType;
            break;
          }
        }
      }
      // With no codec match, either known dimension makes the track video, then a known channel
      // count or sample rate makes it audio; otherwise the type stays -1 and only the language
      // label is used.
      if (videoMimeType != null) {
        trackType = 2;
      } else if (audioMimeType != null) {
        trackType = 1;
      } else if (width != -1 || height != -1) {
        trackType = 2;
      } else if (channelCount != -1
          || format.sampleRate != -1) {
        trackType = 1;
      }
    }
    String trackName;
    if (trackType == 2) {
      // Resolution appears only when both width and height are known; 1280 by 720 fills
      // exo_track_resolution with those two numbers.
      trackName =
          joinNonEmpty(
              buildRoleLabel(format),
              width != -1 && height != -1
                  ? resources.getString(R.string.exo_track_resolution, width, height)
                  : "",
              buildBitrateLabel(format));
    } else if (trackType == 1) {
      String channelLabel = "";
      // Zero or negative counts give no channel label; 3, 4, 5 and anything above 8 fall to the
      // generic surround string, while 6 and 7 both read as 5.1.
      if (channelCount != -1 && channelCount >= 1) {
        switch (channelCount) {
          case 1:
            channelLabel = resources.getString(R.string.exo_track_mono);
            break;
          case 2:
            channelLabel = resources.getString(R.string.exo_track_stereo);
            break;
          case 6:
          case 7:
            channelLabel = resources.getString(R.string.exo_track_surround_5_point_1);
            break;
          case 8:
            channelLabel = resources.getString(R.string.exo_track_surround_7_point_1);
            break;
          default:
            channelLabel = resources.getString(R.string.exo_track_surround);
            break;
        }
      }
      trackName =
          joinNonEmpty(
              buildLanguageLabel(format),
              channelLabel,
              buildBitrateLabel(format));
    } else {
      trackName = buildLanguageLabel(format);
    }
    return trackName.length() == 0 ? resources.getString(R.string.exo_track_unknown) : trackName;
  }

  public final String buildLanguageLabel(TrackFormat format) {
    String languageln;
    String language = format.language;
    if (!TextUtils.isEmpty(language)
        && !"und".equals(language)) {
      int sdkInt = BuildInfo.SDK_INT;
      // Below SDK 21 the tag goes to the Locale constructor instead of being parsed as a BCP 47
      // tag.
      Locale locale = sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
      Locale displayLocale;
      if (sdkInt >= 24) {
        displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
      } else {
        displayLocale = Locale.getDefault();
      }
      languageln = locale.getDisplayName(displayLocale);
      if (!TextUtils.isEmpty(languageln)) {
        // Capitalize the first letter.
        try {
          // offsetByCodePoints finds where the first code point ends, so a leading surrogate pair
          // is uppercased as one character.
          int firstCodePointLen = languageln.offsetByCodePoints(0, 1);
          languageln = languageln.substring(0, firstCodePointLen).toUpperCase(displayLocale)
              + languageln.substring(firstCodePointLen);
        } catch (IndexOutOfBoundsException e) {
          // Should not happen.
        }
      } else {
        languageln = "";
      }
    } else languageln = "";

    String languageAndRole = joinNonEmpty(languageln, buildRoleLabel(format));
    // When neither language nor role gives text, the format's own label is used, or an empty
    // string if that is empty too.
    if (TextUtils.isEmpty(languageAndRole)) {
      languageAndRole = !TextUtils.isEmpty(format.label) ? format.label : "";
    }
    return languageAndRole;
  }

  public final String buildBitrateLabel(TrackFormat format) {
    String bitrateln;
    // A bitrate of -1 gives no label; otherwise it is divided by 1,000,000 as a float, so 2500000
    // passes 2.5 to exo_track_bitrate.
    if (format.bitrate == -1)
      bitrateln = "";
    else bitrateln = resources.getString(R.string.exo_track_bitrate, format.bitrate / 1000000f);
    return bitrateln;
  }

  public final String buildRoleLabel(TrackFormat format) {
    String roles = "";
    // Roles are appended in fixed order: alternate, supplementary, commentary, closed captions,
    // the last set by either bit 0x40 or 0x400; roleFlags 0x0A yields alternate and commentary
    // joined.
    if ((format.roleFlags & 2) != 0) {
      roles = resources.getString(R.string.exo_track_role_alternate);
    }
    if ((format.roleFlags & 4) != 0) {
      roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_supplementary));
    }
    if ((format.roleFlags & 8) != 0) {
      roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_commentary));
    }
    if ((format.roleFlags & 0x440) != 0) {
      roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_closed_captions));
    }
    return roles;
  }

  public final String joinNonEmpty(String... items) {
    String itemsln = "";
    for (String item : items) {
      // Items must be non-null, since length() is called on each; joining folds left, so a, empty,
      // b, c becomes exo_item_list(exo_item_list(a, b), c).
      if (item.length() > 0) {
        if (TextUtils.isEmpty(itemsln)) {
          itemsln = item;
        } else {
          itemsln = resources.getString(R.string.exo_item_list, itemsln, item);
        }
      }
    }
    return itemsln;
  }
}
