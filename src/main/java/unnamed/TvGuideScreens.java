/*
 * Draws a TV programme guide as composable UI. The guide has a header, half-hour time labels,
 * channel rows whose programme cells are laid out at 4 dp per minute across a 2.5-hour window, a
 * current-time line, and optional detail and group-picker overlays. GuideContent keeps all screen
 * state in remembered holders: the focused channel index, the focused time, the window start, the
 * list state, a per-group programme cache and a window pair. It hands these holders to effects,
 * the key handler and the list content. buildSegments turns one channel's cached programmes into
 * gap-free segments over the window pair; GuideContent uses it to find the focused programme, and
 * adjustScrollPosition uses it to step the focused time. Each composable opens a restart group,
 * skips its body when its compared inputs are unchanged, and closes every node and group it opened
 * before ending the restart group.
 */
package unnamed;

import com.quadevo.tiviremote.data.config.LocalConfig;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class TvGuideScreens {

  /**
   * Shared formatter for the header date: abbreviated weekday, abbreviated month and day number.
   * ofPattern without a locale uses the default locale, so the names follow the device language.
   */
  public static final DateTimeFormatter dayFormatter =
      DateTimeFormatter.ofPattern("EEE MMM d");

  // ── Program row ──────────────────────────────────────────────────────────────

  // One channel row: logo and name, then the programme cells of the 2.5-hour window (4 dp per minute).
  public static final void ProgramRow(StreamItem ch, List segments, long windowStart, boolean isFocused, long focusTime,
      long nowMs, UiComposer composer, int changed) {
    OutlineShape rectangle = ObjectUtils.rectangleShape;
    FillModifier fillHeight = SizeModifiers.fillMaxHeight;
    NodeUpdater setModifier = ComposeConstants.setModifier;
    NodeUpdater setKeyHash = ComposeConstants.setCompositeKeyHash;
    NodeUpdater setLocalMap = ComposeConstants.setLocalMap;
    NodeUpdater setMeasurePolicy = ComposeConstants.setMeasurePolicy;
    BoxAlignment topStart = ComposeConstants.topStart;
    // This restart group is closed by endRestartGroup at the end of the method on both the execute
    // and the skip path.
    composer.startRestartGroup(1816133477);
    // Each parameter gets a two-bit slot in dirty. The lower bit of the pair (2, 16, 128, 1024,
    // 8192) records that the composer compared the value equal, and the higher bit (4, 32, 256,
    // 2048, 16384) records that it changed; the caller's bits in changed are OR'd in first.
    int dirty = changed | (composer.changed(ch) ? 4 : 2) | (composer.changed(segments) ? 32 : 16)
        | (composer.changedLong(windowStart) ? 256 : 128) | (composer.changedBoolean(isFocused) ? 2048 : 1024)
        | (composer.changedLong(focusTime) ? 16384 : 8192);
    // The body runs unless the masked bits equal 0x12492, that is, bit 0 is clear and every
    // checked slot reports its unchanged bit. When skipped, skipToGroupEnd keeps the previous
    // output.
    if (composer.shouldExecute(dirty & 1, (dirty & 0x12493) != 74898)) {
      ModifierCompanion companion = ModifierCompanion.instance;
      // Despite the name this is the window end, not a width: 9,000,000 ms is 150 minutes. A
      // window starting at 20:00 therefore ends at 22:30 and, at 4 dp per minute, spans 600 dp.
      long rowWidthMs = windowStart + 9000000L;
      UiModifier rowW = PaddingModifiers.paddingWithDefaults(
          SizeModifiers.height(SizeModifiers.fillMaxWidth(companion, 1.0F), 76.0F), 0.0F, 3.0F, 1);
      VerticalAlignment top = ComposeConstants.top;
      HorizontalArrangement start = Arrangements.start;
      RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(start, top, composer, 0);
      int keyHash = Long.hashCode(composer.compoundKeyHash);
      LocalValueMap localMap = composer.currentLocalMap();
      UiModifier rowMaterialized = ComposeTvUtilsKt.materializeModifierChain(composer, rowW);
      UiNodeFactory.companion.getClass();
      // Every layout node here follows the same sequence: start a reusable node, create it on
      // first insertion or reuse the existing one, then set the measure policy, local map, key
      // hash and modifier. Each node opened this way is later closed by composer.end(true).
      composer.startReusableNode();
      boolean inserting = composer.inserting;
      LayoutNodeConstructor nodeConstructor = LayoutNodeFactory.nodeConstructor;
      if (inserting) {
        composer.createNode(nodeConstructor);
      } else {
        composer.useNode();
      }
      NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
      NodeUpdates.set(setLocalMap, composer, localMap);
      StringFormatter.updateKeyHash(keyHash, composer, setKeyHash, composer);
      NodeUpdates.set(setModifier, composer, rowMaterialized);
      // The channel column is a fixed 300 dp wide, clipped to 8 dp corners, and highlighted while
      // the row has focus. drawTimeLabels and drawProgressBar add the same 300 dp so their x
      // positions line up with the programme grid.
      UiModifier guideChannelBg = PaddingModifiers.paddingWithDefaults(
          ModifierExtensions.background(
              ClipModifiers.clip(SizeModifiers.width(companion, 300.0F).then(fillHeight), RoundedShapes.rounded(8.0F)),
              isFocused ? GuideColors.surfaceHighlight : GuideColors.surface, rectangle),
          10.0F, 0.0F, 2);
      RowMeasurePolicy channelPolicy = RowLayout.rowMeasurePolicy(start, ComposeConstants.centerVertically, composer, 48);
      int channelKeyHash = Long.hashCode(composer.compoundKeyHash);
      LocalValueMap channelLocalMap = composer.currentLocalMap();
      UiModifier channelMaterialized = ComposeTvUtilsKt.materializeModifierChain(composer, guideChannelBg);
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(nodeConstructor);
      } else {
        composer.useNode();
      }
      NodeUpdates.set(setMeasurePolicy, composer, channelPolicy);
      NodeUpdates.set(setLocalMap, composer, channelLocalMap);
      StringFormatter.updateKeyHash(channelKeyHash, composer, setKeyHash, composer);
      NodeUpdates.set(setModifier, composer, channelMaterialized);
      ChannelRecord channel = ch.getChannel();
      String name = channel.getName();
      String logoUrl = channel.getIcon();
      // A null or blank icon URL falls back to an initials badge built from the name. The two
      // branches use different replace-group keys, so switching between them replaces the child
      // instead of reusing it.
      if (logoUrl != null && !StringsKt.isBlank(logoUrl)) {
        composer.startReplaceGroup(-126536899);
        ChannelViews.channelLogo(channel.getIcon(), SizeModifiers.size(companion, 48.0F, 34.0F), composer);
        composer.end(false);
      } else {
        composer.startReplaceGroup(-126538966);
        CommonViews.initialsBadge(name, SizeModifiers.size(companion, 48.0F, 34.0F), composer, 48, 0);
        composer.end(false);
      }
      LayoutUtils.spacer(composer, SizeModifiers.width(companion, 10.0F));
      // Joins number and name with one space: channel 12 named News gives "12 News".
      String label = ch.getNumber() + " " + name;
      TextStyleSpec bodySmall = ((GuideTypography) composer.consume(TypographyLocals.localTypography)).bodySmall;
      TextViews.text(label, null, GuideColors.textPrimary, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, null, bodySmall, composer, 0, 3120, 55290);
      // Closes the channel-column node. The grid box opened next is the row's second child and
      // takes the remaining width through weight 1.
      composer.end(true);
      UiModifier gridClip = ClipModifiers.clip(new WeightModifier(1.0F).then(fillHeight), RoundedShapes.rounded(8.0F));
      BoxMeasurePolicy gridPolicy = BoxLayout.boxMeasurePolicy(topStart, false);
      int gridKeyHash = Long.hashCode(composer.compoundKeyHash);
      LocalValueMap gridLocalMap = composer.currentLocalMap();
      UiModifier gridMaterialized = ComposeTvUtilsKt.materializeModifierChain(composer, gridClip);
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(nodeConstructor);
      } else {
        composer.useNode();
      }
      NodeUpdates.set(setMeasurePolicy, composer, gridPolicy);
      NodeUpdates.set(setLocalMap, composer, gridLocalMap);
      StringFormatter.updateKeyHash(gridKeyHash, composer, setKeyHash, composer);
      NodeUpdates.set(setModifier, composer, gridMaterialized);
      // This replace group holds one inner group per segment, so the number of inner groups
      // follows the size of the segment list.
      composer.startReplaceGroup(-1964642876);
      for (GuideSegment segment : (List<GuideSegment>) segments) {
        // Each segment's group opens before the visibility test, and both branches close it, so
        // groups stay balanced even for segments outside the window.
        composer.startReplaceGroup(-774370673);
        long segEnd = segment.end;
        Programme prog = segment.program;
        long segStart = segment.start;
        // Only segments overlapping the half-open range from windowStart to the window end are
        // drawn. A segment ending exactly at windowStart, or starting exactly at the window end,
        // is skipped.
        if (segEnd > windowStart && segStart < rowWidthMs) {
          // Clips the segment to the window, then converts it at 4 dp per minute. A segment from
          // 19:45 to 20:45 in a window from 20:00 is shown from 20:00 to 20:45, giving left 0 dp
          // and width 45 × 4 = 180 dp.
          long visStart = Math.max(segStart, windowStart);
          long visEnd = Math.min(segEnd, rowWidthMs);
          float leftDp = (visStart - windowStart) / 60000.0F * 4.0F;
          float widthDp = (visEnd - visStart) / 60000.0F * 4.0F;
          // The focus highlight needs the row to be focused and focusTime inside the segment,
          // start inclusive and end exclusive. At a shared boundary the later segment therefore
          // matches.
          boolean showProg = isFocused && focusTime >= segStart && focusTime < segEnd;
          // Airing uses the same half-open test against nowMs. In the colour choice, focus wins
          // over airing, and airing wins over the plain surface.
          boolean airing = segStart <= nowMs && segEnd > nowMs;
          UiModifier cellBackground = ModifierExtensions.background(
              ClipModifiers.clip(
                  PaddingModifiers.paddingWithDefaults(
                      SizeModifiers.width(ObjectUtils.horizontalOffset(leftDp), widthDp).then(fillHeight), 2.0F, 0.0F, 2),
                  RoundedShapes.rounded(6.0F)),
              showProg ? GuideColors.accent : airing ? GuideColors.surfaceHighlight : GuideColors.surface, rectangle);
          UiModifier borderModifier;
          // Only the focused cell gets a 3 dp border in the focus colour, with the cell's 6 dp
          // rounding. Other cells chain the empty modifier companion, which leaves the chain as it
          // was.
          if (showProg) {
            BorderStrokeSpec stroke = Borders.stroke(3.0F, ColorValues.focusBorder);
            RoundedShape cellShape = RoundedShapes.rounded(6.0F);
            float strokeWidth = stroke.width;
            ColorBrush brush = stroke.brush;
            borderModifier = new BorderElement(strokeWidth, brush, cellShape);
          } else {
            borderModifier = companion;
          }
          // The inner padding of 10 dp and 6 dp keeps the title off the cell edges.
          UiModifier cellMod = PaddingModifiers.padding(cellBackground.then(borderModifier), 10.0F, 6.0F);
          BoxMeasurePolicy cellPolicy = BoxLayout.boxMeasurePolicy(topStart, false);
          int cellKeyHash = Long.hashCode(composer.compoundKeyHash);
          LocalValueMap cellLocalMap = composer.currentLocalMap();
          UiModifier cellMaterialized = ComposeTvUtilsKt.materializeModifierChain(composer, cellMod);
          UiNodeFactory.companion.getClass();
          composer.startReusableNode();
          if (composer.inserting) {
            composer.createNode(nodeConstructor);
          } else {
            composer.useNode();
          }
          NodeUpdates.set(setMeasurePolicy, composer, cellPolicy);
          NodeUpdates.set(setLocalMap, composer, cellLocalMap);
          StringFormatter.updateKeyHash(cellKeyHash, composer, setKeyHash, composer);
          NodeUpdates.set(setModifier, composer, cellMaterialized);
          String progTitle;
          // Placeholder segments (null programme) and programmes without a title both show "No
          // information". Only the null-programme case also switches to the secondary text colour.
          if (prog == null || (progTitle = prog.getTitle()) == null) {
            progTitle = "No information";
          }
          TextStyleSpec bodySmall2 = ((GuideTypography) composer.consume(TypographyLocals.localTypography)).bodySmall;
          FontWeights fontWeight = showProg ? FontWeights.emphasized : FontWeights.regular;
          TextViews.text(progTitle, null, showProg ? ColorValues.onAccent : prog == null ? GuideColors.textSecondary : GuideColors.textPrimary, 0L, fontWeight, null, 0L, null, 0L, 2, false,
              2, 0, null, bodySmall2, composer, 0, 3120, 55258);
          // Closes the cell node; the next line closes that segment's group.
          composer.end(true);
          composer.end(false);
        } else {
          composer.end(false);
        }
      }
      // Closes the loop's replace group, then the grid node, then the row node, in reverse order
      // of opening.
      composer.end(false);
      composer.end(true);
      composer.end(true);
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    // When a scope is returned, it stores a ProgramRowRecomposer built from the same arguments,
    // including the caller's original changed bits, so this row can later recompose on its own.
    if (scope != null) {
      scope.block = new ProgramRowRecomposer(ch, segments, windowStart, isFocused, focusTime, nowMs, changed);
    }
  }

  // ── Guide screen ─────────────────────────────────────────────────────────────

  // The whole guide: header, time labels, channel rows, programme details and the group picker.
  public static final void GuideContent(PlayerViewModel viewModel, UiComposer composer, int changed) {
    NodeUpdater setModifier = ComposeConstants.setModifier;
    NodeUpdater setKeyHash = ComposeConstants.setCompositeKeyHash;
    NodeUpdater setLocalMap = ComposeConstants.setLocalMap;
    NodeUpdater setMeasurePolicy = ComposeConstants.setMeasurePolicy;
    // One boxed zero serves as both halves of the initial window pair.
    Long zero = 0L;
    composer.startRestartGroup(26048307);
    // Only the view model is compared here: 4 means it changed, 2 means it compared equal.
    int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2);
    if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
      // Collecting the catalog and config flows as state makes each new emission recompose this
      // function and feeds the dirty checks below.
      StateValue profileState = FlowStates.collectAsState(viewModel.getCatalog(), composer);
      StateValue configState = FlowStates.collectAsState(viewModel.config, composer);
      // Each rememberedValue/updateRememberedValue pair is one remember slot. The empty marker
      // means the slot has no value yet, and some slots are also recomputed when their keys
      // compare different.
      Object itRememberedValue = composer.rememberedValue();
      EmptyMarker empty = ComposerMarkers.empty;
      if (itRememberedValue == empty) {
        String saved = (String) viewModel.getGroupFilter().getValue();
        // The selected group starts from the saved filter, or from resolveGroupId when nothing is
        // saved. Later selections change only this state holder.
        itRememberedValue = States.mutableStateOf(saved == null ? viewModel.resolveGroupId() : saved);
        composer.updateRememberedValue(itRememberedValue);
      }
      MutableValue selectedGroupState = (MutableValue) itRememberedValue;
      ChannelCatalog profile = (ChannelCatalog) profileState.getValue();
      LocalConfig config = (LocalConfig) configState.getValue();
      String selectedGroup = (String) selectedGroupState.getValue();
      // The channel list is recomputed when the catalog, config or selected group compare
      // different. The bitwise | evaluates every comparison on each pass, unlike ||.
      boolean channelsDirty = composer.changed(profile) | composer.changed(config) | composer.changed(selectedGroup);
      Object itRememberedValue2 = composer.rememberedValue();
      if (channelsDirty || itRememberedValue2 == empty) {
        itRememberedValue2 = viewModel.channelsInGroup((String) selectedGroupState.getValue());
        composer.updateRememberedValue(itRememberedValue2);
      }
      List channels = (List) itRememberedValue2;
      ChannelCatalog profile2 = (ChannelCatalog) profileState.getValue();
      LocalConfig config2 = (LocalConfig) configState.getValue();
      boolean groupsDirty = composer.changed(profile2) | composer.changed(config2);
      Object itRememberedValue3 = composer.rememberedValue();
      if (groupsDirty || itRememberedValue3 == empty) {
        // The group list depends only on catalog and config, not on which group is selected.
        itRememberedValue3 = viewModel.buildGroups();
        composer.updateRememberedValue(itRememberedValue3);
      }
      Iterable groups = (List) itRememberedValue3;
      Object itRememberedValue4 = composer.rememberedValue();
      if (itRememberedValue4 == empty) {
        // The guide's "now" is taken once, on first composition, and then kept. minTime, maxTime,
        // the initial focus time, the first half-hour slot and the current-time line all derive
        // from this fixed value.
        itRememberedValue4 = System.currentTimeMillis();
        composer.updateRememberedValue(itRememberedValue4);
      }
      long now = ((Number) itRememberedValue4).longValue();
      // With pastHours 2 and futureHours 12, focus may range from now − 7,200,000 ms to now +
      // 43,200,000 ms.
      long minTime = now - ((LocalConfig) configState.getValue()).getEpg().getPastHours() * 3600000L;
      int futureHours = ((LocalConfig) configState.getValue()).getEpg().getFutureHours();
      boolean groupChanged = composer.changed((String) selectedGroupState.getValue());
      Object itRememberedValue5 = composer.rememberedValue();
      long maxTime = futureHours * 3600000L + now;
      // The focused channel index is recreated whenever the selected group changes.
      if (groupChanged || itRememberedValue5 == empty) {
        // Start on the channel that is playing, if it is in this group
        StreamSource current = viewModel.getContainer().playerHolder().currentStream();
        int initFocus;
        // Searches the group's channels linearly for the playing stream's id. If nothing is
        // playing, or the stream is not in this group, focus starts at row 0; a match at position
        // 4 gives initFocus 4.
        if (current != null) {
          long tvgCh = current.id;
          Iterator iterator = channels.iterator();
          int idx = 0;
          while (true) {
            if (!iterator.hasNext()) {
              idx = -1;
              break;
            }
            if (((StreamItem) iterator.next()).getChannel().getStreamId() == tvgCh) {
              break;
            }
            idx++;
          }
          Integer found = idx;
          if (idx < 0) {
            found = null;
          }
          if (found != null) {
            initFocus = found;
          } else {
            initFocus = 0;
          }
        } else {
          initFocus = 0;
        }
        itRememberedValue5 = new IntState(initFocus);
        composer.updateRememberedValue(itRememberedValue5);
      }
      IntState scrollState = (IntState) itRememberedValue5;
      Object itRememberedValue6 = composer.rememberedValue();
      if (itRememberedValue6 == empty) {
        // The focused time starts at the fixed now. It has no key, so unlike the index it survives
        // group changes.
        itRememberedValue6 = new LongState(now);
        composer.updateRememberedValue(itRememberedValue6);
      }
      LongState timeScrollState = (LongState) itRememberedValue6;
      Object itRememberedValue7 = composer.rememberedValue();
      if (itRememberedValue7 == empty) {
        // Floors now to a half-hour boundary. For example, 20:47 becomes 20:30, so the first
        // window covers 20:30 to 23:00.
        long slotStart = now / 1800000L * 1800000L;
        itRememberedValue7 = new LongState(slotStart);
        composer.updateRememberedValue(itRememberedValue7);
      }
      LongState windowScrollState = (LongState) itRememberedValue7;
      // End of the visible window, 2.5 hours after its current start, read again on every
      // composition.
      long windowWidthMs = windowScrollState.get() + 9000000L;
      boolean groupChanged2 = composer.changed((String) selectedGroupState.getValue());
      Object itRememberedValue8 = composer.rememberedValue();
      if (groupChanged2 || itRememberedValue8 == empty) {
        int firstVisible;
        // Starts the list two rows above the focused row, clamped at 0: focus 5 starts the list at
        // row 3, and focus 1 starts it at row 0.
        itRememberedValue8 = new ListState((firstVisible = scrollState.get() - 2) < 0 ? 0 : firstVisible, 0);
        composer.updateRememberedValue(itRememberedValue8);
      }
      ListState lazyListState = (ListState) itRememberedValue8;
      boolean groupChanged3 = composer.changed((String) selectedGroupState.getValue());
      Object itRememberedValue9 = composer.rememberedValue();
      if (groupChanged3 || itRememberedValue9 == empty) {
        // A fresh programme cache per selected group, so programmes cached for another group are
        // not reused.
        itRememberedValue9 = new ProgramCache();
        composer.updateRememberedValue(itRememberedValue9);
      }
      ProgramCache segmentCache = (ProgramCache) itRememberedValue9;
      boolean groupChanged4 = composer.changed((String) selectedGroupState.getValue());
      Object itRememberedValue10 = composer.rememberedValue();
      if (groupChanged4 || itRememberedValue10 == empty) {
        // The window pair resets to (0, 0) on each group change. buildSegments reads it as the
        // half-open range from first to second.
        itRememberedValue10 = States.mutableStateOf(new ValuePair(zero, zero));
        composer.updateRememberedValue(itRememberedValue10);
      }
      MutableValue windowTuple = (MutableValue) itRememberedValue10;
      Object itRememberedValue11 = composer.rememberedValue();
      if (itRememberedValue11 == empty) {
        // Picker hidden at first. A null in the next holder means no details dialog is shown.
        itRememberedValue11 = States.mutableStateOf(Boolean.FALSE);
        composer.updateRememberedValue(itRememberedValue11);
      }
      MutableValue groupPanelVisible = (MutableValue) itRememberedValue11;
      Object itRememberedValue12 = composer.rememberedValue();
      if (itRememberedValue12 == empty) {
        itRememberedValue12 = States.mutableStateOf(null);
        composer.updateRememberedValue(itRememberedValue12);
      }
      MutableValue detailsState = (MutableValue) itRememberedValue12;
      Object itRememberedValue13 = composer.rememberedValue();
      if (itRememberedValue13 == empty) {
        itRememberedValue13 = new FocusHandle();
        composer.updateRememberedValue(itRememberedValue13);
      }
      FocusHandle focusHandle = (FocusHandle) itRememberedValue13;
      Object itRememberedValue14 = composer.rememberedValue();
      if (itRememberedValue14 == empty) {
        itRememberedValue14 = new FocusRequestEffect(focusHandle, null, (byte) 3);
        composer.updateRememberedValue(itRememberedValue14);
      }
      // This effect block is remembered without keys and launched with Unit as its key, so it is
      // not restarted by later recompositions.
      CollectionsUtil.launchedEffect((SuspendBlock) itRememberedValue14, composer, Unit.INSTANCE);
      // Isolates the view model's two-bit slot. A value of 4 already says the view model changed,
      // so the dependent lambdas below are rebuilt without comparing it again.
      int viewModelDirty = dirty & 0xe;
      boolean backDirty = viewModelDirty == 4 || composer.changedInstance(viewModel);
      Object itRememberedValue15 = composer.rememberedValue();
      if (backDirty || itRememberedValue15 == empty) {
        itRememberedValue15 = new ViewModelAction(viewModel, (byte) 1);
        composer.updateRememberedValue(itRememberedValue15);
      }
      ObjectUtils.rememberFocusRequester(false, (Function0) itRememberedValue15, composer, 0, 1);
      String groupKey = (String) selectedGroupState.getValue();
      // The scroll effect block is rebuilt when any of its captured values compares different. It
      // is launched keyed on the group and the channel list, so it restarts when either changes.
      boolean scrollEffectDirty = composer.changed(lazyListState) | composer.changedInstance(channels) | composer.changed(windowTuple)
          | composer.changed(segmentCache) | composer.changed(scrollState) | (viewModelDirty == 4 || composer.changedInstance(viewModel));
      Object itRememberedValue16 = composer.rememberedValue();
      if (scrollEffectDirty || itRememberedValue16 == empty) {
        itRememberedValue16 = new ChannelScrollEffect(lazyListState, channels, windowScrollState, segmentCache, viewModel, windowTuple, scrollState, null);
        composer.updateRememberedValue(itRememberedValue16);
      }
      CollectionsUtil.launchedEffectKeys(groupKey, channels, (SuspendBlock) itRememberedValue16, composer);
      // getOrNull returns null for an empty list or an index past the end, and then no programme
      // is looked up.
      StreamItem currentChannel = (StreamItem) CollectionsKt.getOrNull(channels, scrollState.get());
      GuideSegment currentProgram;
      if (currentChannel != null) {
        // The segment under the focused time
        Iterator segmentIterator = buildSegments(segmentCache, windowTuple, currentChannel).iterator();
        while (true) {
          Object candidate;
          if (segmentIterator.hasNext()) {
            candidate = segmentIterator.next();
            GuideSegment entry = (GuideSegment) candidate;
            if (timeScrollState.get() < entry.start || timeScrollState.get() >= entry.end) {
              continue;
            }
          } else {
            candidate = null;
          }
          currentProgram = (GuideSegment) candidate;
          break;
        }
      } else {
        currentProgram = null;
      }
      Integer focusKey = scrollState.get();
      boolean syncDirty = composer.changed(lazyListState) | composer.changed(scrollState);
      Object itRememberedValue17 = composer.rememberedValue();
      if (syncDirty || itRememberedValue17 == empty) {
        itRememberedValue17 = new ScrollSyncEffect(lazyListState, scrollState, null, (byte) 14);
        composer.updateRememberedValue(itRememberedValue17);
      }
      // Keyed on the focused index, so the sync effect restarts every time the focused row
      // changes.
      CollectionsUtil.launchedEffect((SuspendBlock) itRememberedValue17, composer, focusKey);
      // The root column fills the screen on the guide background, padded by 40 and 28 dp, and is
      // focusable through the remembered focus handle so it can receive key events.
      UiModifier rowsM = ModifierExtensions.focusable(
          PaddingModifiers.focusRequester(
              PaddingModifiers.padding(
                  ModifierExtensions.background(SizeModifiers.fillMaxSize, GuideColors.background, ObjectUtils.rectangleShape),
                  40.0F, 28.0F),
              focusHandle),
          null, 3);
      // The key handler captures lists, times and state holders, and is rebuilt when any compared
      // input changes. Holders remembered without keys, such as timeScrollState and
      // windowScrollState, are the same objects on every pass and are not compared.
      boolean keyHandlerDirty = composer.changedInstance(channels) | composer.changed(scrollState) | composer.changed(segmentCache)
          | composer.changed(windowTuple) | composer.changedLong(minTime) | composer.changedLong(maxTime)
          | composer.changedLong(windowWidthMs) | composer.changedInstance(currentChannel)
          | composer.changedInstance(currentProgram) | (viewModelDirty == 4 || composer.changedInstance(viewModel));
      Object itRememberedValue18 = composer.rememberedValue();
      if (keyHandlerDirty || itRememberedValue18 == empty) {
        GuideKeyHandler guideKeyHandler = new GuideKeyHandler(currentChannel, currentProgram, viewModel, channels, minTime, maxTime,
            scrollState, segmentCache, windowTuple, timeScrollState, windowScrollState, windowWidthMs, groupPanelVisible,
            selectedGroupState, detailsState);
        composer.updateRememberedValue(guideKeyHandler);
        itRememberedValue18 = guideKeyHandler;
      }
      UiModifier contentMod = KeyModifiers.onKeyEvent(rowsM, (Function1) itRememberedValue18);
      ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, ComposeConstants.start, composer, 0);
      int keyHash = Long.hashCode(composer.compoundKeyHash);
      LocalValueMap localMap = composer.currentLocalMap();
      UiModifier columnMaterialized = ComposeTvUtilsKt.materializeModifierChain(composer, contentMod);
      UiNodeFactory.companion.getClass();
      composer.startReusableNode();
      boolean inserting = composer.inserting;
      LayoutNodeConstructor nodeConstructor = LayoutNodeFactory.nodeConstructor;
      if (inserting) {
        composer.createNode(nodeConstructor);
      } else {
        composer.useNode();
      }
      NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
      NodeUpdates.set(setLocalMap, composer, localMap);
      StringFormatter.updateKeyHash(keyHash, composer, setKeyHash, composer);
      NodeUpdates.set(setModifier, composer, columnMaterialized);
      // Finds the group whose id equals the selection. If none matches, or it has no title, the
      // header shows an empty group name.
      Iterator groupIterator = groups.iterator();
      Object groupMatch;
      do {
        if (!groupIterator.hasNext()) {
          groupMatch = null;
          break;
        }
        groupMatch = groupIterator.next();
      } while (!ObjectUtils.areEqual(((GroupItem) groupMatch).getGroupId(), (String) selectedGroupState.getValue()));
      GroupItem groupObj = (GroupItem) groupMatch;
      String currentGroup;
      if (groupObj == null || (currentGroup = groupObj.getTitle()) == null) {
        currentGroup = "";
      }
      drawHeader(currentGroup, currentChannel, currentProgram, composer, 0);
      ModifierCompanion companion = ModifierCompanion.instance;
      LayoutUtils.spacer(composer, SizeModifiers.height(companion, 16.0F));
      drawTimeLabels(windowScrollState.get(), now, composer, 48);
      LayoutUtils.spacer(composer, SizeModifiers.height(companion, 8.0F));
      if (channels.isEmpty()) {
        // An empty channel list shows a hint. The other branch opens an empty group under a
        // different key, so switching between the two cases is a structural change.
        composer.startReplaceGroup(-1577726100);
        TextStyleSpec bodyMedium = ((GuideTypography) composer.consume(TypographyLocals.localTypography)).bodyMedium;
        TextViews.text("No channels in this group. Press Menu to pick another group.", null, GuideColors.textSecondary, 0L, null, null, 0L,
            null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 6, 0, 65530);
        composer.end(false);
      } else {
        composer.startReplaceGroup(-1577580679);
        composer.end(false);
      }
      FillModifier programListM = SizeModifiers.fillMaxSize;
      BoxMeasurePolicy boxMeasurePolicy = BoxLayout.boxMeasurePolicy(ComposeConstants.topStart, false);
      int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
      LocalValueMap boxLocalMap = composer.currentLocalMap();
      UiModifier boxMaterialized = ComposeTvUtilsKt.materializeModifierChain(composer, programListM);
      UiNodeFactory.companion.getClass();
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(nodeConstructor);
      } else {
        composer.useNode();
      }
      NodeUpdates.set(setMeasurePolicy, composer, boxMeasurePolicy);
      NodeUpdates.set(setLocalMap, composer, boxLocalMap);
      StringFormatter.updateKeyHash(boxKeyHash, composer, setKeyHash, composer);
      NodeUpdates.set(setModifier, composer, boxMaterialized);
      // The list content is rebuilt when its compared inputs change. The window-start and
      // focus-time holders are passed as stable objects and read from inside.
      boolean listDirty = composer.changedInstance(channels) | composer.changed(segmentCache) | composer.changed(windowTuple) | composer.changed(scrollState);
      Object itRememberedValue19 = composer.rememberedValue();
      if (listDirty || itRememberedValue19 == empty) {
        itRememberedValue19 = new ChannelListContent(channels, now, segmentCache, windowTuple, windowScrollState, scrollState, timeScrollState);
        composer.updateRememberedValue(itRememberedValue19);
      }
      // The lazy column uses the same lazyListState that the scroll effects work on. The progress
      // line is emitted after it in the same box, so it is drawn over the rows.
      LazyLists.lazyColumn(12582918, 380, null, null, null, null, (Function1) itRememberedValue19, composer, lazyListState, programListM, null, false);
      drawProgressBar(windowScrollState.get(), now, composer, 48);
      composer.end(true);
      composer.end(true);
      // A non-null value is a pair of channel and programme, and it opens the details dialog for
      // them.
      ValuePair details = (ValuePair) detailsState.getValue();
      if (details == null) {
        composer.startReplaceGroup(-1375912163);
        composer.end(false);
      } else {
        composer.startReplaceGroup(-1375912162);
        StreamItem detailChannel = (StreamItem) details.first;
        Programme detailProgram = (Programme) details.second;
        Object itRememberedValue20 = composer.rememberedValue();
        if (itRememberedValue20 == empty) {
          itRememberedValue20 = new StateValueProvider(detailsState, (byte) 7);
          composer.updateRememberedValue(itRememberedValue20);
        }
        // The dialog receives the remembered StateValueProvider over detailsState as its callback.
        // The flags pass the view model's dirty slot through.
        ChannelViews.programDetailsDialog(viewModel, detailChannel, detailProgram, (Function0) itRememberedValue20, composer, 0xc08 | viewModelDirty);
        composer.end(false);
      }
      if ((Boolean) groupPanelVisible.getValue()) {
        composer.startReplaceGroup(-1375764571);
        composer.startReplaceGroup(-737111431);
        // Pre-sizes the list from the group collection, with 10 as the fallback capacity.
        ArrayList pickerItems = new ArrayList<>(CollectionUtilsKt.sizeOrDefault(groups, 10));
        for (GroupItem group : (Iterable<GroupItem>) groups) {
          String groupName = group.getTitle();
          // Each group gets its own remembered selection action inside this loop. The number of
          // slots follows the number of groups, which is why the loop sits in its own replace
          // group.
          boolean selectorDirty = composer.changedInstance(group) | (viewModelDirty == 4 || composer.changedInstance(viewModel));
          Object itRememberedValue21 = composer.rememberedValue();
          if (selectorDirty || itRememberedValue21 == empty) {
            itRememberedValue21 = new GroupSelectAction(group, viewModel, groupPanelVisible, selectedGroupState, (byte) 2);
            composer.updateRememberedValue(itRememberedValue21);
          }
          Function0 groupSelector = (Function0) itRememberedValue21;
          pickerItems.add(new MenuItem(groupName, groupSelector));
        }
        composer.end(false);
        Object itRememberedValue22 = composer.rememberedValue();
        if (itRememberedValue22 == empty) {
          itRememberedValue22 = new StateValueProvider(groupPanelVisible, (byte) 8);
          composer.updateRememberedValue(itRememberedValue22);
        }
        // The sheet is titled "Show group" and gets the remembered StateValueProvider over
        // groupPanelVisible as its callback.
        SheetsKt.ActionSheet("Show group", pickerItems, (Function0) itRememberedValue22, null, true, composer, 24966, 8);
        composer.end(false);
      } else {
        composer.startReplaceGroup(-1375502993);
        composer.end(false);
      }
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      // When a scope is returned, it stores a ViewModelRecomposer with the same view model and
      // original changed bits.
      scope.block = new ViewModelRecomposer(viewModel, changed, (byte) 1);
    }
  }

  // ── Segment building ─────────────────────────────────────────────────────────

  // Splits the time window into programme segments, filling every gap with a placeholder.
  public static final List buildSegments(ProgramCache progCache, MutableValue windowTuple, StreamItem ch) {
    // Programmes are looked up by EPG channel id. A missing id or a cache miss gives an empty
    // list, which leads to the single placeholder below.
    String str = ch.getChannel().getEpgChannelId();
    Iterable cached;
    if (str != null) {
      cached = (List) progCache.get(str);
    } else {
      cached = null;
    }
    Iterable programs = cached == null ? CollectionsKt.emptyList() : cached;
    ArrayList inWindow = new ArrayList<>();
    // Keeps the programmes overlapping the window pair: each must end after first and start before
    // second. A programme ending exactly at first is dropped.
    for (Object element : programs) {
      Programme p = (Programme) element;
      if (p.getEndUtcMillis() > ((Number) ((ValuePair) windowTuple.getValue()).first).longValue()
          && p.getStartUtcMillis() < ((Number) ((ValuePair) windowTuple.getValue()).second).longValue()) {
        inWindow.add(element);
      }
    }

    // With nothing in the window, one placeholder spans the whole pair, e.g. 20:00 to 22:30.
    if (inWindow.isEmpty()) {
      // no programmes in the window – one placeholder covering all of it
      return CollectionsKt.listOf(new GuideSegment(((Number) ((ValuePair) windowTuple.getValue()).first).longValue(),
          ((Number) ((ValuePair) windowTuple.getValue()).second).longValue(), null));
    }

    ArrayList segments = new ArrayList<>();
    // The cursor marks how far the segments already reach. With a window from 20:00 to 22:30 and
    // programmes A 19:30–20:30, B 20:45–21:30 and C 21:15–22:00 in start order, the result is A
    // 20:00–20:30, gap 20:30–20:45, B 20:45–21:30, C 21:30–22:00 and gap 22:00–22:30.
    long cursor = ((Number) ((ValuePair) windowTuple.getValue()).first).longValue();

    for (Programme programInfo : (ArrayList<Programme>) inWindow) {
      long segStart = programInfo.getStartUtcMillis();
      long segEnd = programInfo.getEndUtcMillis();

      // placeholder before this program
      if (segStart > cursor) {
        segments.add(new GuideSegment(cursor, segStart, null));
      }

      // the program itself, starting no earlier than the cursor
      if (segEnd > cursor) {
        // The start is raised to the cursor, so an overlapping programme is trimmed at its front
        // and segments never overlap. Ends are not clipped to the window; ProgramRow clips them
        // when drawing.
        segments.add(new GuideSegment(Math.max(programInfo.getStartUtcMillis(), cursor), programInfo.getEndUtcMillis(), programInfo));
      }
      // The cursor never moves backwards, so a programme lying wholly inside an earlier one adds
      // no segment.
      cursor = Math.max(cursor, segEnd);
    }

    // trailing placeholder to fill the rest of the window
    if (cursor < ((Number) ((ValuePair) windowTuple.getValue()).second).longValue()) {
      segments.add(new GuideSegment(cursor, ((Number) ((ValuePair) windowTuple.getValue()).second).longValue(), null));
    }

    return segments;
  }

  // ── Focus movement ───────────────────────────────────────────────────────────

  // Moves the focus by rows or along the programmes, and keeps the 2.5-hour window around the focused time.
  public static final void adjustScrollPosition(List allChannels, long minTime, long maxTime, IntState channelScrollState,
      ProgramCache progCache, MutableValue windowTuple, LongState focusTime, LongState windowStart, long windowEnd,
      int rowDelta, int timeDirection) {
    // An empty channel list leaves all state untouched.
    if (!allChannels.isEmpty()) {
      int index = 0;
      // A row move only clamps the index and returns without touching the time. Row 0 with delta
      // −1 stays 0, and the last row with +1 stays last.
      if (rowDelta != 0) {
        channelScrollState.set(LayoutUtils.coerceInt(channelScrollState.get() + rowDelta, 0, allChannels.size() - 1));
        return;
      }
      // Uses the focused channel's segments over the current window pair.
      List segments = buildSegments(progCache, windowTuple, (StreamItem) allChannels.get(channelScrollState.get()));
      Iterator iterator = segments.iterator();
      // index ends as the position of the segment containing the focused time, or −1 when none
      // does.
      while (true) {
        if (!iterator.hasNext()) {
          index = -1;
          break;
        }
        GuideSegment entry = (GuideSegment) iterator.next();
        if (focusTime.get() >= entry.start && focusTime.get() < entry.end) {
          break;
        }
        index++;
      }

      GuideSegment currentEntry = (GuideSegment) CollectionsKt.getOrNull(segments, index);

      // Forward jumps to the next segment; backward steps half an hour inside the window,
      // or back to the previous segment.
      long targetMs;
      // Forward moves to the next segment's start. From index −1 this is the first segment; past
      // the last one, focus advances 30 minutes.
      if (timeDirection > 0) {
        index++;
        GuideSegment nextEntry = (GuideSegment) CollectionsKt.getOrNull(segments, index);
        targetMs = nextEntry != null ? nextEntry.start : focusTime.get() + 1800000L;
      } else {
        // Backward has three cases. A segment that begins before the window start sends focus to
        // 30 minutes before the window start. Otherwise focus goes to the previous segment's
        // start, but no earlier than an hour before the window start. On the first segment it
        // moves back 30 minutes.
        if (currentEntry != null && currentEntry.start < windowStart.get()) {
          targetMs = windowStart.get() - 1800000L;
        } else if (index > 0) {
          index--;
          targetMs = Math.max(((GuideSegment) segments.get(index)).start, windowStart.get() - 3600000L);
        } else {
          targetMs = focusTime.get() - 1800000L;
        }
      }

      // Clamps to the allowed range: a target 30 minutes past maxTime becomes maxTime.
      focusTime.set(LayoutUtils.coerceLong(targetMs, minTime, maxTime));

      // Shift the window by half-hour slots when the focus leaves it
      long newFocus = focusTime.get();
      // Leaving the window on the left makes the focus's half-hour slot the new start, but never
      // before minTime floored to a slot. Focus at 19:40 with window 20:00 gives a start of 19:30.
      if (newFocus < windowStart.get()) {
        windowStart.set(Math.max(minTime / 1800000L * 1800000L, newFocus / 1800000L * 1800000L));
        return;
      }
      // Leaving on the right (windowEnd is the end passed in by the caller) floors the focus to
      // its slot and starts one slot earlier. Focus at 22:40 gives a start of 22:00, so the focus
      // lands in the window's second slot.
      if (newFocus >= windowEnd) {
        windowStart.set(newFocus / 1800000L * 1800000L - 1800000L);
      }
      return;
    }
  }

  // ── Header ────────────────────────────────────────────────────────────────────

  public static final void drawHeader(String group, StreamItem ch, GuideSegment program, UiComposer composer, int changed) {
    composer.startRestartGroup(1242154397);
    // Group, channel and programme each get a two-bit slot: 4/32/256 for changed and 2/16/128 for
    // equal.
    int dirty = changed | (composer.changed(group) ? 4 : 2) | (composer.changed(ch) ? 32 : 16) | (composer.changed(program) ? 256 : 128);
    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
      VerticalAlignment top = ComposeConstants.top;
      RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, top, composer, 48);
      int keyHash = Long.hashCode(composer.compoundKeyHash);
      LocalValueMap localMap = composer.currentLocalMap();
      ModifierCompanion companion = ModifierCompanion.instance;
      UiModifier rowMaterialized = ComposeTvUtilsKt.materializeModifierChain(composer, companion);
      UiNodeFactory.companion.getClass();
      composer.startReusableNode();
      boolean inserting = composer.inserting;
      LayoutNodeConstructor nodeConstructor = LayoutNodeFactory.nodeConstructor;
      if (inserting) {
        composer.createNode(nodeConstructor);
      } else {
        composer.useNode();
      }
      NodeUpdater setMeasurePolicy = ComposeConstants.setMeasurePolicy;
      NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
      NodeUpdater setLocalMap = ComposeConstants.setLocalMap;
      NodeUpdates.set(setLocalMap, composer, localMap);
      Integer keyHashValue = keyHash;
      NodeUpdater setKeyHash = ComposeConstants.setCompositeKeyHash;
      NodeUpdates.set(setKeyHash, composer, keyHashValue);
      NodeUpdates.endKeyHashUpdate(composer);
      NodeUpdater setModifier = ComposeConstants.setModifier;
      NodeUpdates.set(setModifier, composer, rowMaterialized);
      WeightModifier weight = new WeightModifier(1.0F);
      ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, ComposeConstants.start, composer, 0);
      int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
      LocalValueMap columnLocalMap = composer.currentLocalMap();
      UiModifier columnMaterialized = ComposeTvUtilsKt.materializeModifierChain(composer, weight);
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(nodeConstructor);
      } else {
        composer.useNode();
      }
      NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
      NodeUpdates.set(setLocalMap, composer, columnLocalMap);
      StringFormatter.updateKeyHash(columnKeyHash, composer, setKeyHash, composer);
      NodeUpdates.set(setModifier, composer, columnMaterialized);
      // Adds the group name after a middle dot; an unmatched group leaves just the prefix and dot.
      String title = "TV Guide \u00b7 " + group;
      CompositionLocalKey typography = TypographyLocals.localTypography;
      TextStyleSpec headline = ((GuideTypography) composer.consume(typography)).headline;
      long secondary = GuideColors.textSecondary;
      TextViews.text(title, null, secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, headline, composer, 0, 0, 65530);
      LayoutUtils.spacer(composer, SizeModifiers.height(companion, 6.0F));
      String details = "";
      Programme segmentProgram;
      String heading;
      // The heading falls back from the programme title to the channel name, and then to an empty
      // string when there is no channel or name.
      if (program == null || (segmentProgram = program.program) == null || (heading = segmentProgram.getTitle()) == null) {
        if (ch != null) {
          heading = ch.getChannel().getName();
          if (heading == null) {
            heading = "";
          }
        } else {
          heading = "";
        }
      }
      TextStyleSpec titleLarge = ((GuideTypography) composer.consume(typography)).titleLarge;
      TextViews.text(heading, null, GuideColors.textPrimary, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, titleLarge, composer, 0, 3120, 55290);
      String description = null;
      // With a programme, details read start – end · channel, with times as formatTime renders
      // them and the name left empty if missing. Without a programme but with a channel, they read
      // "No guide information · name". Otherwise they stay empty.
      if ((program != null ? program.program : null) != null) {
        String startLabel = ProgramListUi.formatTime(program.program.getStartUtcMillis());
        String endLabel = ProgramListUi.formatTime(program.program.getEndUtcMillis());
        if (ch != null) {
          String channelName = ch.getChannel().getName();
          if (channelName != null) {
            details = channelName;
          }
        }
        details = startLabel + " \u2013 " + endLabel + "  \u00b7  " + details;
      } else if (ch != null) {
        details = "No guide information  \u00b7  " + ch.getChannel().getName();
      }
      TextViews.text(details, null, secondary, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, ((GuideTypography) composer.consume(typography)).bodySmall, composer, 0, 3072,
          57338);
      if (program != null) {
        Programme shownProgram = program.program;
        if (shownProgram != null) {
          description = shownProgram.getDescription();
        }
      }
      // The description line is composed only when the programme has one. Its two branches use
      // distinct replace-group keys.
      if (description == null) {
        composer.startReplaceGroup(-2037931623);
        composer.end(false);
      } else {
        composer.startReplaceGroup(-2037931622);
        TextViews.text(description, null, secondary, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, null, ((GuideTypography) composer.consume(typography)).labelSmall, composer, 0, 3120,
            55290);
        composer.end(false);
      }
      composer.end(true);
      // The date comes from the system clock in the system zone at composition time, not from the
      // guide's fixed now. It changes only when the header recomposes.
      ZonedDateTime time = Instant.now().atZone(ZoneId.systemDefault());
      String date = TvGuideScreens.dayFormatter.format(time);
      date.getClass();
      TextViews.text(date, null, secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((GuideTypography) composer.consume(typography)).headline, composer, 0, 0, 65530);
      composer.end(true);
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      // When a scope is returned, it stores a HeaderRecomposer with the same arguments and
      // original changed bits.
      scope.block = new HeaderRecomposer((byte) 5, changed, group, ch, program);
    }
  }

  // ── Timeline ──────────────────────────────────────────────────────────────────

  // Vertical line at the current time, drawn only while that time lies in the 2.5-hour window.
  public static final void drawProgressBar(long windowStart, long now, UiComposer composer, int changed) {
    composer.startRestartGroup(-1163608124);
    // Only windowStart is compared here; its changed bit is 4 and its equal bit is 2.
    int dirty = (composer.changedLong(windowStart) ? 4 : 2) | changed;
    if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
      // Nothing is drawn unless now lies within the window, both ends inclusive. This path ends
      // the restart group itself and returns, because the endRestartGroup at the bottom would not
      // be reached.
      if (now < windowStart || now > 9000000L + windowStart) {
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
          scope.block = new TimelineRecomposer(windowStart, now, changed, (byte) 0);
          return;
        }
        return;
      }
      // The line is 3 dp wide at the full row height. Its x is minutes since the window start
      // times 4 dp plus the 300 dp channel column: now 40 minutes in gives 160 + 300 = 460 dp.
      BoxLayout.box(ModifierExtensions.background(
          SizeModifiers.width(ObjectUtils.horizontalOffset((now - windowStart) / 60000.0F * 4.0F + 300.0F), 3.0F).then(SizeModifiers.fillMaxHeight),
          ColorValues.withAlpha(0.9F, GuideColors.accent), ObjectUtils.rectangleShape),
          composer, 0);
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.block = new TimelineRecomposer(windowStart, now, changed, (byte) 1);
    }
  }

  // Half-hour time labels above the programme grid.
  public static final void drawTimeLabels(long windowStart, long now, UiComposer composer, int changed) {
    composer.startRestartGroup(650463792);
    int dirty = changed | (composer.changedLong(windowStart) ? 4 : 2);
    if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
      ModifierCompanion companion = ModifierCompanion.instance;
      UiModifier rowM = SizeModifiers.height(SizeModifiers.fillMaxWidth(companion, 1.0F), 32.0F);
      RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, ComposeConstants.top, composer, 0);
      int keyHash = Long.hashCode(composer.compoundKeyHash);
      LocalValueMap localMap = composer.currentLocalMap();
      UiModifier rowMaterialized = ComposeTvUtilsKt.materializeModifierChain(composer, rowM);
      UiNodeFactory.companion.getClass();
      composer.startReusableNode();
      boolean inserting = composer.inserting;
      LayoutNodeConstructor nodeConstructor = LayoutNodeFactory.nodeConstructor;
      if (inserting) {
        composer.createNode(nodeConstructor);
      } else {
        composer.useNode();
      }
      NodeUpdater setMeasurePolicy = ComposeConstants.setMeasurePolicy;
      NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
      NodeUpdater setLocalMap = ComposeConstants.setLocalMap;
      NodeUpdates.set(setLocalMap, composer, localMap);
      Integer keyHashValue = keyHash;
      NodeUpdater setKeyHash = ComposeConstants.setCompositeKeyHash;
      NodeUpdates.set(setKeyHash, composer, keyHashValue);
      NodeUpdates.endKeyHashUpdate(composer);
      NodeUpdater setModifier = ComposeConstants.setModifier;
      NodeUpdates.set(setModifier, composer, rowMaterialized);
      // A 300 dp spacer matches the channel column, so labels start over the programme grid.
      LayoutUtils.spacer(composer, SizeModifiers.width(companion, 300.0F));
      UiModifier gridLabelM = new WeightModifier(1.0F).then(SizeModifiers.fillMaxHeight);
      BoxMeasurePolicy boxMeasurePolicy = BoxLayout.boxMeasurePolicy(ComposeConstants.topStart, false);
      int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
      LocalValueMap boxLocalMap = composer.currentLocalMap();
      UiModifier boxMaterialized = ComposeTvUtilsKt.materializeModifierChain(composer, gridLabelM);
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(nodeConstructor);
      } else {
        composer.useNode();
      }
      NodeUpdates.set(setMeasurePolicy, composer, boxMeasurePolicy);
      NodeUpdates.set(setLocalMap, composer, boxLocalMap);
      StringFormatter.updateKeyHash(boxKeyHash, composer, setKeyHash, composer);
      NodeUpdates.set(setModifier, composer, boxMaterialized);
      composer.startReplaceGroup(148951675);
      // Emits a label every 30 minutes strictly before the window end: five labels, for offsets 0,
      // 30, 60, 90 and 120 minutes.
      for (long t = windowStart; t < 9000000L + windowStart; t += 1800000L) {
        // Whole minutes are taken by long division before scaling, giving 0, 120, 240, 360 and 480
        // dp. The extra 6 dp moves each label just right of its slot's start.
        float offsetPx = 4.0F * ((t - windowStart) / 60000L);
        String label = ProgramListUi.formatTime(t);
        TextStyleSpec labelStyle = ((GuideTypography) composer.consume(TypographyLocals.localTypography)).bodySmall;
        long labelColor = GuideColors.textSecondary;
        TextViews.text(label, ObjectUtils.horizontalOffset(offsetPx + 6.0F), labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65528);
      }
      composer.end(false);
      composer.end(true);
      composer.end(true);
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      // When a scope is returned, it stores a TimelineRecomposer with the same arguments; the last
      // byte differs from the ones drawProgressBar passes.
      scope.block = new TimelineRecomposer(windowStart, now, changed, (byte) 2);
    }
  }
}
