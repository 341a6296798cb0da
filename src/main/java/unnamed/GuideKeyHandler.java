/*
 * Handles key-down events for a TV guide grid: arrow and paging keys move the selection through
 * TvGuideScreens.adjustScrollPosition, the menu key opens a menu, and select or enter acts on the
 * focused channel and programme. Every captured value comes in through the constructor and is
 * passed on unchanged, and the handler keeps no state of its own beyond the MutableState holders
 * it was given. A selection starts live playback or timeshift on guideActions, shows details for
 * an upcoming programme, or emits a message, then logs the stream and programme title.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class GuideKeyHandler implements Function1 {
   /**
    * $channel and $currentProgram describe the focused cell and may be null; a null channel turns
    * selection into a no-op that still consumes the key.
    */
   public final StreamItem $channel;
   public final GuideSegment $currentProgram;
   public final PlayerViewModel $guideActions;
   /**
    * The nine values from $programmes to $scrollOffset are forwarded in this order to every
    * adjustScrollPosition call.
    */
   public final List $programmes;
   public final long $currentTime;
   public final long $gridStart;
   public final IntState $gridState;
   public final ProgramCache $cursor;
   public final MutableValue $selectionState;
   public final LongState $scrollState;
   public final LongState $pageState;
   public final long $scrollOffset;
   public final MutableState $menuVisible;
   public final MutableState $selectedGroup;
   public final MutableState $details;

   public GuideKeyHandler(StreamItem channel, GuideSegment currentProgram, PlayerViewModel guideActions, List programmes, long currentTime, long gridStart, IntState gridState, ProgramCache cursor, MutableValue selectionState, LongState scrollState, LongState pageState, long scrollOffset, MutableState menuVisible, MutableState selectedGroup, MutableState details) {
      this.$channel = channel;
      this.$currentProgram = currentProgram;
      this.$guideActions = guideActions;
      this.$programmes = programmes;
      this.$currentTime = currentTime;
      this.$gridStart = gridStart;
      this.$gridState = gridState;
      this.$cursor = cursor;
      this.$selectionState = selectionState;
      this.$scrollState = scrollState;
      this.$pageState = pageState;
      this.$scrollOffset = scrollOffset;
      this.$menuVisible = menuVisible;
      this.$selectedGroup = selectedGroup;
      this.$details = details;
   }

   /**
    * Returns true when the key was consumed. Only events for which ComposeKeyEvent.getType returns 2 are processed;
    * every other event returns false untouched.
    */
   @Override
   public final Object invoke(Object event) {
      KeyEvent keyEvent = ((ComposeKeyEvent) event).nativeKeyEvent;
      // handled starts true and only the default branch clears it, so the select and menu keys
      // also report the event as consumed.
      boolean handled = true;
      // select only marks the key; the selection work runs after the switch.
      boolean select = false;
      if (ComposeKeyEvent.getType(keyEvent) == 2) {
         // The key code sits in the upper 32 bits of the packed key value.
         switch((int)(ComposeKeyEvent.Key(keyEvent.getKeyCode()) >> 32)) {
            // Android key codes 19 and 20 are D-pad up and down; they pass -1 or +1 as the first
            // of the two trailing arguments and 0 as the second.
            case 19:
               TvGuideScreens.adjustScrollPosition(
                  this.$programmes,
                  this.$currentTime,
                  this.$gridStart,
                  this.$gridState,
                  this.$cursor,
                  this.$selectionState,
                  this.$scrollState,
                  this.$pageState,
                  this.$scrollOffset,
                  -1,
                  0
               );
               break;
            case 20:
               TvGuideScreens.adjustScrollPosition(
                  this.$programmes,
                  this.$currentTime,
                  this.$gridStart,
                  this.$gridState,
                  this.$cursor,
                  this.$selectionState,
                  this.$scrollState,
                  this.$pageState,
                  this.$scrollOffset,
                  1,
                  0
               );
               break;
            // Codes 21 and 22, D-pad left and right, pass -1 or +1 in the second trailing argument
            // instead.
            case 21:
               TvGuideScreens.adjustScrollPosition(
                  this.$programmes,
                  this.$currentTime,
                  this.$gridStart,
                  this.$gridState,
                  this.$cursor,
                  this.$selectionState,
                  this.$scrollState,
                  this.$pageState,
                  this.$scrollOffset,
                  0,
                  -1
               );
               break;
            case 22:
               TvGuideScreens.adjustScrollPosition(
                  this.$programmes,
                  this.$currentTime,
                  this.$gridStart,
                  this.$gridState,
                  this.$cursor,
                  this.$selectionState,
                  this.$scrollState,
                  this.$pageState,
                  this.$scrollOffset,
                  0,
                  1
               );
               break;
            // Code 23 is D-pad center and 66 is Enter; both only set select.
            case 23:
            case 66:
               select = true;
               break;
            // Code 82 is the menu key; it sets menuVisible and does no scrolling.
            case 82:
               this.$menuVisible.setValue(true);
               break;
            // Page up (92) and channel down (167) both pass -7 in the first trailing argument,
            // seven times the step of D-pad up; 93 and 166 below pass +7.
            case 92:
            case 167:
               TvGuideScreens.adjustScrollPosition(
                  this.$programmes,
                  this.$currentTime,
                  this.$gridStart,
                  this.$gridState,
                  this.$cursor,
                  this.$selectionState,
                  this.$scrollState,
                  this.$pageState,
                  this.$scrollOffset,
                  -7,
                  0
               );
               break;
            case 93:
            case 166:
               TvGuideScreens.adjustScrollPosition(
                  this.$programmes,
                  this.$currentTime,
                  this.$gridStart,
                  this.$gridState,
                  this.$cursor,
                  this.$selectionState,
                  this.$scrollState,
                  this.$pageState,
                  this.$scrollOffset,
                  7,
                  0
               );
               break;
            // Any other key leaves handled false, so the caller sees the event as not consumed.
            default:
               handled = false;
         }

         if (select) {
            StreamItem channel = this.$channel;
            // With no focused channel the key still counts as consumed, but nothing plays and
            // nothing is logged.
            if (channel == null) {
               return true;
            }

            ChannelRecord stream = channel.getChannel();
            // One clock reading decides the branch: for a slot running 20:00 to 21:00, a press
            // before 20:00 shows details, one from 20:00 up to but not including 21:00 plays live,
            // and one from 21:00 on takes the catch-up path.
            long now = System.currentTimeMillis();
            String programmeTitle = null;
            GuideSegment slot = this.$currentProgram;
            Programme programme;
            if (slot != null) {
               programme = slot.program;
            } else {
               programme = null;
            }

            PlayerViewModel actions = this.$guideActions;
            if (programme != null) {
               if (slot.start > now) {
                  // Programme has not started yet.
                  this.$details.setValue(new ValuePair(channel, programme));
               } else if (slot.end <= now) {
                  // Programme is over: offer catch-up when possible.
                  if (actions.canCatchUp(channel, programme.getStartUtcMillis())) {
                     long start = programme.getStartUtcMillis();
                     // Duration is truncated to whole minutes: a programme of 5,430,000 ms gives
                     // 90.
                     int durationMinutes = (int)((programme.getEndUtcMillis() - start) / 60000L);
                     String title = programme.getTitle();
                     this.$guideActions.startTimeshift(channel, start, durationMinutes, title);
                  } else if (stream.getHasArchive()) {
                     PlayerViewModel.emitRouteDefault(actions, "Catch-up isn't available for this programme.", null, 6);
                  } else {
                     PlayerViewModel.emitRouteDefault(actions, "This programme has already aired.", null, 6);
                  }
               } else {
                  // Airing now, so play live in the selected group.
                  actions.playStream(channel, (String)this.$selectedGroup.getValue());
               }
            } else {
               // Without a programme the slot times are never read and the channel plays live in
               // the selected group.
               actions.playStream(channel, (String)this.$selectedGroup.getValue());
            }

            // Logging runs after every select branch, including the message-only ones;
            // programmeTitle stays null when there is no slot or no programme.
            Logger logger = Logger.INSTANCE;
            long streamId = stream.getStreamId();
            if (slot != null) {
               Programme slotProgramme = slot.program;
               if (slotProgramme != null) {
                  programmeTitle = slotProgramme.getTitle();
               }
            }

            logger.log("TiviApp", "guide ok stream=" + streamId + " programme=" + programmeTitle);
         }

         return handled;
      } else {
         return false;
      }
   }
}
