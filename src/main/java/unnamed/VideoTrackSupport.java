/*
 * Rates a video track for selection. The constructor reads the track's format, the caller's
 * renderer capability bits and the selection parameters once, and stores every result in final
 * fields. compareTracks then ranks two instances through a Guava ComparisonChain over those
 * fields, getSelectionEligibility exposes the computed support level, and
 * isCompatibleForAdaptationWith compares the stored mime type and decoder flags. Nothing changes
 * after construction.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

import java.util.Objects;

/**
 * Scores one video track against selection parameters. getSelectionEligibility() gives the
 * support level (0, 1 or 2), compareTracks orders tracks, and isCompatibleForAdaptationWith checks
 * whether two tracks match in mime type and decoder traits.
 */
public final class VideoTrackSupport extends TrackInfo {
   public final TrackSelectorParameters parameters;
   public final boolean allowsAnyMimeType;
   public final boolean isWithinMaxLimits;
   public final boolean isWithinMinLimits;
   public final boolean isFormatSupported;
   public final boolean hasReasonableFrameRate;
   public final int bitrate;
   public final int pixelCount;
   public final int preferredLanguageIndex;
   public final int preferredLanguageScore;
   public final int roleFlagsScore;
   public final boolean isDefaultSelected;
   public final int languageScore;
   public final int preferredMimeTypeIndex;
   public final int roleMatchScore;
   public final boolean hasDecoderSupport;
   public final boolean isPrimaryDecoder;
   public final boolean isHardwareAccelerated;
   public final String mimeType;
   public final byte codecRank;
   public final boolean isHdr;
   public final byte supportLevel;

   /**
    * capabilities is a renderer capability bit set; the constructor tests bits 0x40, 0x180 and
    * adaptiveMask in it, plus whatever RendererCapabilities.isFormatSupported reads.
    */
   public VideoTrackSupport(int rendererIndex, MediaTrackGroup trackGroup, int trackIndex, TrackSelectorParameters parameters, int capabilities, String language, int mixedSupport, boolean applyConstraints) {
      super(rendererIndex, trackGroup, trackIndex);
      this.parameters = parameters;
      boolean allowNonSeamless = parameters.allowVideoNonSeamlessAdaptiveness;
      ArrayTrackList preferredMimeTypes = parameters.preferredVideoMimeTypes;
      ArrayTrackList preferredLanguages = parameters.preferredVideoLanguages;
      // This mask is tested against capabilities for support level 2.
      // parameters.allowVideoNonSeamlessAdaptiveness widens it from 16 to 24.
      int adaptiveMask = allowNonSeamless ? 24 : 16;
      // Support level stored when the eligibility test at the end fails.
      int unsupported = 0;
      this.allowsAnyMimeType = false;

      // Width, height, frame rate and bitrate against the configured maximums.
      boolean withinMax = false;
      // When applyConstraints is false both limit flags stay false. A value of -1 counts as
      // unknown and passes; a 1920-pixel-wide format with maxVideoWidth 1280 fails.
      if (applyConstraints) {
         Format format = this.format;
         withinMax = (format.width == -1 || format.width <= parameters.maxVideoWidth)
            && (format.height == -1 || format.height <= parameters.maxVideoHeight)
            && (format.frameRate == -1.0F || format.frameRate <= parameters.maxVideoFrameRate)
            && (format.bitrate == -1 || format.bitrate <= parameters.maxVideoBitrate);
      }
      this.isWithinMaxLimits = withinMax;

      boolean withinMin = false;
      if (applyConstraints) {
         Format format = this.format;
         // Each known value only has to be non-negative here.
         withinMin = (format.width == -1 || format.width >= 0)
            && (format.height == -1 || format.height >= 0)
            && (format.frameRate == -1.0F || format.frameRate >= 0.0F)
            && (format.bitrate == -1 || format.bitrate >= 0);
      }
      this.isWithinMinLimits = withinMin;

      this.isFormatSupported = RendererCapabilities.isFormatSupported(capabilities, false);
      Format format = this.format;
      float frameRate = format.frameRate;
      // An unknown frame rate counts as unreasonable; 25 fps passes and 5 fps does not.
      this.hasReasonableFrameRate = frameRate != -1.0F && frameRate >= 10.0F;
      this.bitrate = format.bitrate;
      int width = format.width;
      int height;
      int pixels;
      // Pixel count is -1 unless both dimensions are known; 1920 by 1080 gives 2,073,600.
      if (width != -1 && (height = format.height) != -1) {
         pixels = width * height;
      } else {
         pixels = -1;
      }
      this.pixelCount = pixels;

      // First preferred language that matches the format.
      int languageIndex = 0;
      int languageMatch;
      int mimeTypeIndex = Integer.MAX_VALUE;
      // The loop stops at the first preferred language with a positive score; if none matches, the
      // index becomes Integer.MAX_VALUE and the score 0, which compareTracks ranks lowest because
      // index order is reversed there.
      while (true) {
         int languageCount = preferredLanguages.size;
         if (languageIndex >= languageCount) {
            languageMatch = 0;
            languageIndex = Integer.MAX_VALUE;
            break;
         }

         languageMatch = DefaultTrackSelector.getFormatLanguageScore(this.format, (String)preferredLanguages.get(languageIndex), false);
         if (languageMatch > 0) {
            break;
         }

         languageIndex++;
      }

      this.preferredLanguageIndex = languageIndex;
      this.preferredLanguageScore = languageMatch;
      int roleFlags = this.format.roleFlags;
      Ordering ordering = DefaultTrackSelector.FORMAT_VALUE_ORDERING;
      this.roleFlagsScore = roleFlags != 0 && roleFlags == 0 ? Integer.MAX_VALUE : 0;
      // A track counts as default when no role flags are set or bit 1 (the main role) is set.
      this.isDefaultSelected = roleFlags == 0 || (roleFlags & 1) != 0;
      // The language argument is scored separately; when it normalizes to null, the third argument
      // of getFormatLanguageScore is true.
      boolean noNormalizedLanguage = DefaultTrackSelector.normalizeUndeterminedLanguageToNull(language) == null;
      this.languageScore = DefaultTrackSelector.getFormatLanguageScore(this.format, language, noNormalizedLanguage);
      format = this.format;
      String mimeType = format.sampleMimeType;
      // Masking with 0x180 keeps two bits: 128 marks the primary decoder, 256 the alternative one,
      // and 0 or 384 set neither support flag.
      int decoderSupport = capabilities & 0x180;
      // With decoder support 256, MediaCodecUtil.getAlternativeCodecMimeType may supply the mime
      // type used for matching and ranking.
      if (decoderSupport == 256) {
         String fallbackMimeType = MediaCodecUtil.getAlternativeCodecMimeType(format);
         if (fallbackMimeType != null) {
            mimeType = fallbackMimeType;
         }
      }

      // preferredMimeTypeIndex is the first equal entry, else Integer.MAX_VALUE; a null mime type
      // never matches.
      for (int i = 0; i < preferredMimeTypes.size; i++) {
         if (mimeType != null && mimeType.equals(preferredMimeTypes.get(i))) {
            mimeTypeIndex = i;
            break;
         }
      }

      this.preferredMimeTypeIndex = mimeTypeIndex;
      this.roleMatchScore = DefaultTrackSelector.getRoleFlagMatchScore(this.format, parameters.preferredVideoRoleFlags);
      this.hasDecoderSupport = decoderSupport == 128 || decoderSupport == 256;
      boolean primaryDecoder = decoderSupport == 128;
      this.isPrimaryDecoder = primaryDecoder;
      // Hardware acceleration is read from bit 0x40 of capabilities.
      this.isHardwareAccelerated = (capabilities & 0x40) == 64;
      this.mimeType = mimeType;

      // Codec preference: higher ranks are preferred.
      int rank;
      // Unknown or null mime types rank 0; the switch uses the mime type after any substitution
      // above.
      if (this.mimeType != null) {
         switch (this.mimeType) {
            case "video/dolby-vision":
               rank = 5;
               break;
            case "video/av01":
               rank = 4;
               break;
            case "video/hevc":
               rank = 3;
               break;
            case "video/avc":
               rank = 1;
               break;
            case "video/x-vnd.on2.vp9":
               rank = 2;
               break;
            default:
               rank = 0;
               break;
         }
      } else {
         rank = 0;
      }
      this.codecRank = (byte)rank;

      boolean hdr;
      // HDR needs decoder support 128 and color transfer 6 or 7; a format without colorInfo is
      // treated as not HDR.
      if (primaryDecoder) {
         ColorInfo colorInfo = this.format.colorInfo;
         if (colorInfo != null) {
            int transfer = colorInfo.colorTransfer;
            hdr = transfer == 7 || transfer == 6;
         } else {
            ColorInfo defaultColorInfo = ColorInfo.SDR_BT709_LIMITED;
            hdr = false;
         }
      } else {
         hdr = false;
      }
      this.isHdr = hdr;

      boolean withinMaxLimits = this.isWithinMaxLimits;
      TrackSelectorParameters trackParameters = this.parameters;
      format = this.format;
      // The level is 0 when format.roleFlags has 0x4000 (trick play) set, when RendererCapabilities.isFormatSupported fails with
      // parameters.exceedRendererCapabilitiesIfNecessary, or when the maximums are exceeded without
      // parameters.exceedVideoConstraintsIfNecessary. Level 2 also needs a supported format, both
      // limit checks, a known bitrate and a capability bit in adaptiveMask. Anything else is 1.
      this.supportLevel = (format.roleFlags & 0x4000) == 0 && RendererCapabilities.isFormatSupported(capabilities, trackParameters.exceedRendererCapabilitiesIfNecessary) && (withinMaxLimits || trackParameters.exceedVideoConstraintsIfNecessary)
         ? RendererCapabilities.isFormatSupported(capabilities, false) && this.isWithinMinLimits && withinMaxLimits && format.bitrate != -1 && (capabilities & adaptiveMask) != 0 ? (byte)2 : (byte)1
         : (byte)unsupported;
   }

   /**
    * Earlier criteria decide, and later ones only break ties. Index fields use the reversed natural
    * order.
    */
   public static int compareTracks(VideoTrackSupport first, VideoTrackSupport second) {
      // A positive result means first ranks higher: compareFalseFirst puts true above false, so a
      // format-supported track beats an unsupported one before any other field is looked at.
      ComparisonChain chain = ComparisonChain.start().compareFalseFirst(first.isFormatSupported, second.isFormatSupported);
      Integer firstLanguageIndex = first.preferredLanguageIndex;
      Integer secondLanguageIndex = second.preferredLanguageIndex;
      // With the reversed order a smaller index is the better one: language index 0 beats 2, and
      // Integer.MAX_VALUE loses to any match.
      Ordering order = Ordering.natural().reverse();
      return chain
         .compare(firstLanguageIndex, secondLanguageIndex, order)
         .compare(first.preferredLanguageScore, second.preferredLanguageScore)
         .compare(first.roleFlagsScore, second.roleFlagsScore)
         .compare(first.roleMatchScore, second.roleMatchScore, order)
         .compareFalseFirst(first.isDefaultSelected, second.isDefaultSelected)
         .compare(first.languageScore, second.languageScore)
         .compareFalseFirst(first.hasReasonableFrameRate, second.hasReasonableFrameRate)
         .compareFalseFirst(first.isWithinMaxLimits, second.isWithinMaxLimits)
         .compareFalseFirst(first.isWithinMinLimits, second.isWithinMinLimits)
         .compare(first.preferredMimeTypeIndex, second.preferredMimeTypeIndex, order)
         .compareFalseFirst(first.hasDecoderSupport, second.hasDecoderSupport)
         .compareFalseFirst(first.isHardwareAccelerated, second.isHardwareAccelerated)
         .result();
   }

   @Override
   public final int getSelectionEligibility() {
      // Returns 0, 1 or 2, as set in the constructor.
      return this.supportLevel;
   }

   @Override
   public final boolean isCompatibleForAdaptationWith(TrackInfo other) {
      // other must be a VideoTrackSupport; any other TrackInfo subtype throws ClassCastException
      // at this cast.
      VideoTrackSupport track = (VideoTrackSupport)other;
      // allowsAnyMimeType is set false in the constructor, so equal mime types are required; two
      // null mime types count as equal through Objects.equals.
      if (this.allowsAnyMimeType || Objects.equals(this.mimeType, track.mimeType)) {
         // Decoder support and hardware acceleration must also agree; a primary-decoder track and
         // one with decoder support 256 both have hasDecoderSupport true, so they still match
         // here.
         if (this.hasDecoderSupport == track.hasDecoderSupport && this.isHardwareAccelerated == track.isHardwareAccelerated) {
            return true;
         }
      }

      return false;
   }
}
