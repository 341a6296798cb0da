package unnamed;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

import java.util.Objects;

/**
 * Scores one video track against selection parameters. a() gives the support level (0, 1 or 2),
 * compareTracks orders tracks, and b checks whether two tracks match in mime type and decoder
 * traits.
 */
public final class VideoTrackSupport extends bw0 {
   public final yv0 parameters;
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

   public VideoTrackSupport(int rendererIndex, MediaTrackGroup trackGroup, int trackIndex, yv0 parameters, int capabilities, String language, int mixedSupport, boolean applyConstraints) {
      super(rendererIndex, trackGroup, trackIndex);
      this.parameters = parameters;
      boolean allowNonSeamless = parameters.y;
      ArrayTrackList preferredMimeTypes = parameters.i;
      ArrayTrackList preferredLanguages = parameters.k;
      // This mask is tested against capabilities for support level 2. parameters.y widens it from
      // 16 to 24.
      int adaptiveMask = allowNonSeamless ? 24 : 16;
      int unsupported = 0;
      this.allowsAnyMimeType = false;

      // Width, height, frame rate and bitrate against the configured maximums.
      boolean withinMax = false;
      if (applyConstraints) {
         cn1 format = this.q;
         // A value of -1 means unknown and passes its limit. For example, a 1920 by 1080 track
         // with bitrate -1 passes maximums of 1920 and 1080 whatever the bitrate maximum is.
         withinMax = (format.w == -1 || format.w <= parameters.a)
            && (format.x == -1 || format.x <= parameters.b)
            && (format.B == -1.0F || format.B <= parameters.c)
            && (format.k == -1 || format.k <= parameters.d);
      }
      this.isWithinMaxLimits = withinMax;

      boolean withinMin = false;
      if (applyConstraints) {
         cn1 format = this.q;
         // Minimums are compared with 0, so only a known negative value fails.
         withinMin = (format.w == -1 || format.w >= 0)
            && (format.x == -1 || format.x >= 0)
            && (format.B == -1.0F || format.B >= 0.0F)
            && (format.k == -1 || format.k >= 0);
      }
      this.isWithinMinLimits = withinMin;

      this.isFormatSupported = tq.n(capabilities, false);
      cn1 format = this.q;
      float frameRate = format.B;
      // An unknown (-1) frame rate, or one below 10, counts as unreasonable.
      this.hasReasonableFrameRate = frameRate != -1.0F && frameRate >= 10.0F;
      this.bitrate = format.k;
      int width = format.w;
      int height;
      int pixels;
      // The count is -1 when either dimension is unknown; 1920 by 1080 gives 2,073,600.
      if (width != -1 && (height = format.x) != -1) {
         pixels = width * height;
      } else {
         pixels = -1;
      }
      this.pixelCount = pixels;

      // First preferred language that matches the format.
      int languageIndex = 0;
      int languageMatch;
      int mimeTypeIndex = Integer.MAX_VALUE;
      // The loop stops at the first preferred language with a positive score. With no match, the
      // index is Integer.MAX_VALUE and the score 0.
      while (true) {
         int languageCount = preferredLanguages.size;
         if (languageIndex >= languageCount) {
            languageMatch = 0;
            languageIndex = Integer.MAX_VALUE;
            break;
         }

         languageMatch = dw0.g(this.q, (String)preferredLanguages.get(languageIndex), false);
         if (languageMatch > 0) {
            break;
         }

         languageIndex++;
      }

      this.preferredLanguageIndex = languageIndex;
      this.preferredLanguageScore = languageMatch;
      int selectionFlags = this.q.f;
      Ordering ordering = dw0.k;
      this.roleFlagsScore = selectionFlags != 0 && selectionFlags == 0 ? Integer.MAX_VALUE : 0;
      // A track counts as default when no selection flags are set or bit 1 is set.
      this.isDefaultSelected = selectionFlags == 0 || (selectionFlags & 1) != 0;
      boolean noNormalizedLanguage = dw0.h(language) == null;
      this.languageScore = dw0.g(this.q, language, noNormalizedLanguage);
      format = this.q;
      String mimeType = format.p;
      int decoderSupport = capabilities & 0x180;
      // With decoder support 256, b63.c may supply the mime type used for matching and ranking.
      if (decoderSupport == 256) {
         String fallbackMimeType = b63.c(format);
         if (fallbackMimeType != null) {
            mimeType = fallbackMimeType;
         }
      }

      // The index stays Integer.MAX_VALUE when mimeType is null or not listed.
      for (int i = 0; i < preferredMimeTypes.size; i++) {
         if (mimeType != null && mimeType.equals(preferredMimeTypes.get(i))) {
            mimeTypeIndex = i;
            break;
         }
      }

      this.preferredMimeTypeIndex = mimeTypeIndex;
      this.roleMatchScore = dw0.f(this.q, parameters.j);
      // 128 and 256 both count as decoder support. Only 128 counts as primary, and only a primary
      // decoder is checked for HDR.
      this.hasDecoderSupport = decoderSupport == 128 || decoderSupport == 256;
      boolean primaryDecoder = decoderSupport == 128;
      this.isPrimaryDecoder = primaryDecoder;
      this.isHardwareAccelerated = (capabilities & 0x40) == 64;
      this.mimeType = mimeType;

      // Codec preference: higher ranks are preferred.
      int rank;
      // vp9 (2) ranks above avc (1) despite the order of the cases.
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
      if (primaryDecoder) {
         ta0 colorInfo = this.q.H;
         if (colorInfo != null) {
            int transfer = colorInfo.c;
            hdr = transfer == 7 || transfer == 6;
         } else {
            // Missing color info counts as not HDR.
            ta0 defaultColorInfo = ta0.h;
            hdr = false;
         }
      } else {
         hdr = false;
      }
      this.isHdr = hdr;

      boolean withinMaxLimits = this.isWithinMaxLimits;
      yv0 trackParameters = this.parameters;
      format = this.q;
      // The level is 0 when format.f has 0x4000 set, when tq.n fails with parameters.C, or when
      // the maximums are exceeded without parameters.x. Level 2 also needs a supported format,
      // both limit checks, a known bitrate and a capability bit in adaptiveMask. Anything else is
      // 1.
      this.supportLevel = (format.f & 0x4000) == 0 && tq.n(capabilities, trackParameters.C) && (withinMaxLimits || trackParameters.x)
         ? tq.n(capabilities, false) && this.isWithinMinLimits && withinMaxLimits && format.k != -1 && (capabilities & adaptiveMask) != 0 ? (byte)2 : (byte)1
         : (byte)unsupported;
   }

   /**
    * Earlier criteria decide, and later ones only break ties. Index fields use the reversed natural
    * order.
    */
   public static int compareTracks(VideoTrackSupport first, VideoTrackSupport second) {
      ComparisonChain chain = ComparisonChain.start().compareFalseFirst(first.isFormatSupported, second.isFormatSupported);
      Integer firstLanguageIndex = first.preferredLanguageIndex;
      Integer secondLanguageIndex = second.preferredLanguageIndex;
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
   public final int a() {
      return this.supportLevel;
   }

   @Override
   public final boolean b(bw0 other) {
      VideoTrackSupport track = (VideoTrackSupport)other;
      // allowsAnyMimeType is always false here, so mime types must be equal. Decoder support and
      // hardware acceleration must match as well.
      if (this.allowsAnyMimeType || Objects.equals(this.mimeType, track.mimeType)) {
         if (this.hasDecoderSupport == track.hasDecoderSupport && this.isHardwareAccelerated == track.isHardwareAccelerated) {
            return true;
         }
      }

      return false;
   }
}
