/*
 * Builds a two-pane channel browser with Compose. ChannelGroupSection lays out a row holding a
 * fixed-width lazy column of groups, a spacer, and a weighted box that shows either a message or a
 * lazy column of the selected group's channels. It caches groups, channels, per-group row state,
 * the starting index and scroll states in composer slots, which are rebuilt when refreshKey or the
 * selected group changes. ProgramRow renders one channel line with number, name, favorite star and
 * current and next programme. Both functions compute dirty bits, run or skip their body, and
 * register a restart lambda; formatTime formats programme start times for the subtitle.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProgramListUi {

    /**
     * The pattern yields times like 8:30 PM; a DateTimeFormatter is immutable, so one shared
     * static instance serves every call to formatTime.
     */
    public static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("h:mm a");

    /**
     * Must open with startRestartGroup and close with endRestartGroup, and reads its remembered
     * slots in a fixed order. Width defaults to 360, and the refreshKey pair forces groups,
     * channels and per-group state to be rebuilt when it changes.
     */
    public static final void ChannelGroupSection(PlayerViewModel source, String initialGroupId, Long selectedChannelId,
            Long playingChannelId, Function2 onChannelClick, Function2 onChannelLongClick, Modifier modifier, kotlin.Pair refreshKey,
            float width, Function0 onChannelsLoaded, mq1 composer, int changed, int defaults) {
        NodeUpdater setModifier = ComposeConstants.setModifier;
        NodeUpdater setCompositeKeyHash = ComposeConstants.setCompositeKeyHash;
        NodeUpdater setLocalMap = ComposeConstants.setLocalMap;
        NodeUpdater setMeasurePolicy = ComposeConstants.setMeasurePolicy;
        FillElement fullFill = SizeModifiers.fillMaxSize;
        composer.startRestartGroup(1656062938);
        // Each parameter owns three bits of the dirty mask, starting at bit 1: the lower value (2,
        // 16, 128) means unchanged and the higher (4, 32, 256) means changed; bit 0 of changed
        // carries through.
        int dirty = (composer.changedInstance(source) ? 4 : 2) | changed | (composer.changed(initialGroupId) ? 32 : 16)
                | (composer.changed(selectedChannelId) ? 256 : 128);
        // The playingChannelId slot is tested only when the caller left it undecided (changed &
        // 0xc00 is zero); otherwise the caller's bits already in changed are kept.
        int dirty1 = ((changed & 0xc00) == 0 ? dirty | (composer.changed(playingChannelId) ? 2048 : 1024) : dirty)
                | (composer.changedInstance(onChannelClick) ? 16384 : 8192);
        int modifierDefault = defaults & 0x40;
        Modifier resolvedModifier;
        // Bit 0x40 of defaults means the caller omitted modifier, so its slot is forced to
        // 0x180000 and the missing argument counts as unchanged for the skip test.
        if (modifierDefault != 0) {
            dirty1 |= 0x180000;
            resolvedModifier = modifier;
        } else {
            resolvedModifier = modifier;
            if ((changed & 0x180000) == 0) {
                dirty1 |= composer.changed(modifier) ? 1048576 : 524288;
            }
        }
        int dirty2 = dirty1 | (composer.changedInstance(refreshKey) ? 8388608 : 4194304);
        int widthDefault = defaults & 0x100;
        // The same pattern covers width (defaults bit 0x100, slot 0x6000000) and, below,
        // onChannelsLoaded (bit 0x200, slot 0x30000000).
        if (widthDefault != 0) {
            dirty2 |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty2 |= composer.changed(width) ? 67108864 : 33554432;
        }
        int callbackDefault = defaults & 0x200;
        if (callbackDefault != 0) {
            dirty2 |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty2 |= composer.changedInstance(onChannelsLoaded) ? 536870912 : 268435456;
        }
        Function0 resolvedCallback;
        // Skip the body when nothing changed and the composer allows skipping.
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x12492493) != 306783378)) {
            Modifier emptyModifier = ModifierCompanion.instance;
            if (modifierDefault != 0) {
                resolvedModifier = emptyModifier;
            }
            if (widthDefault != 0) {
                // Defaults are applied only inside the executing branch; the width of 360 then
                // reaches the group column and the restart lambda.
                width = 360.0F;
            }
            EmptyMarker empty = ComposerMarkers.empty;
            if (callbackDefault != 0) {
                // Remembered slots are positional: each rememberedValue call reads the next slot
                // in order. Adding, removing or reordering any of these blocks would hand later
                // blocks the wrong cached object. ComposerMarkers.empty marks a slot that has not
                // been filled yet.
                Object cached = composer.rememberedValue();
                if (cached == empty) {
                    cached = new NoOpCallback((byte) 3);
                    composer.updateRememberedValue(cached);
                }
                resolvedCallback = (Function0) cached;
            } else {
                resolvedCallback = onChannelsLoaded;
            }
            // Groups are fetched from source on first composition and again only when refreshKey
            // changes; a new source instance alone does not rebuild this list.
            boolean refreshChanged = composer.changed(refreshKey);
            Object groupsCached = composer.rememberedValue();
            if (refreshChanged || groupsCached == empty) {
                groupsCached = source.buildGroups();
                composer.updateRememberedValue(groupsCached);
            }
            List groups = (List) groupsCached;
            Object selectedGroupCached = composer.rememberedValue();
            // Seeded from initialGroupId only on first composition, so later values of
            // initialGroupId are ignored. The state changes only through the fallback below and
            // through the row content objects that receive this state.
            if (selectedGroupCached == empty) {
                selectedGroupCached = States.mutableStateOf(initialGroupId);
                composer.updateRememberedValue(selectedGroupCached);
            }
            MutableState selectedGroup = (MutableState) selectedGroupCached;
            // Fall back to the first group (or "all") when the selected group no longer exists.
            groupCheck: {
                if (groups == null || !groups.isEmpty()) {
                    Iterator iterator = groups.iterator();
                    while (iterator.hasNext()) {
                        if (Intrinsics.areEqual(((GroupItem) iterator.next()).getGroupId(), (String) selectedGroup.getValue())) {
                            break groupCheck;
                        }
                    }
                }
                GroupItem firstGroup = (GroupItem) CollectionsKt.firstOrNull(groups);
                String fallbackId;
                if (firstGroup == null || (fallbackId = firstGroup.getGroupId()) == null) {
                    fallbackId = "all";
                }
                selectedGroup.setValue(fallbackId);
            }
            // The non-short-circuit | makes both changed calls run every time, since each one
            // consumes a slot; with || the slot layout could differ between compositions.
            boolean channelsInvalid = composer.changed((String) selectedGroup.getValue()) | composer.changed(refreshKey);
            Object channelsCached = composer.rememberedValue();
            if (channelsInvalid || channelsCached == empty) {
                // Channels follow the current value of selectedGroup, so after a fallback above
                // they are loaded for the new group in the same pass.
                channelsCached = source.channelsInGroup((String) selectedGroup.getValue());
                composer.updateRememberedValue(channelsCached);
            }
            List channels = (List) channelsCached;
            boolean rowStateInvalid = composer.changed((String) selectedGroup.getValue()) | composer.changed(refreshKey);
            Object rowStateCached = composer.rememberedValue();
            if (rowStateInvalid || rowStateCached == empty) {
                // A fresh StateMap is made for each group and refresh, so whatever the rows keep
                // in it never carries over to another group.
                rowStateCached = new StateMap();
                composer.updateRememberedValue(rowStateCached);
            }
            StateMap rowState = (StateMap) rowStateCached;
            boolean indexInvalid = composer.changed((String) selectedGroup.getValue()) | composer.changed(refreshKey);
            Object indexCached = composer.rememberedValue();
            int selectedGroupIndex = -1;
            // The starting index is worked out once per group and refresh: it is the position of
            // the first channel whose stream id equals selectedChannelId, or 0. Example: stream
            // ids 10, 20, 30 with selectedChannelId 30 give 2; 40 or null gives 0.
            if (indexInvalid || indexCached == empty) {
                int initialIndex;
                if (selectedChannelId != null) {
                    long channelId = selectedChannelId.longValue();
                    Iterator iterator = channels.iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (((StreamItem) iterator.next()).getChannel().getStreamId() == channelId) {
                            break;
                        }
                        index++;
                    }
                    Integer found = index;
                    if (index < 0) {
                        found = null;
                    }
                    if (found != null) {
                        initialIndex = found;
                    } else {
                        initialIndex = 0;
                    }
                } else {
                    initialIndex = 0;
                }
                indexCached = initialIndex;
                composer.updateRememberedValue(indexCached);
            }
            // Later changes to selectedChannelId within the same group do not move this index,
            // because its block checks only the group and refreshKey.
            int channelIndex = ((Number) indexCached).intValue();
            boolean listStateInvalid = composer.changed((String) selectedGroup.getValue()) | composer.changed(refreshKey);
            Object listStateCached = composer.rememberedValue();
            if (listStateInvalid || listStateCached == empty) {
                // Scrolling starts three rows above the selected channel, clamped at 0: index 10
                // starts at row 7, and index 2 starts at row 0.
                int firstVisible = channelIndex - 3;
                listStateCached = new LazyListState(firstVisible < 0 ? 0 : firstVisible, 0);
                composer.updateRememberedValue(listStateCached);
            }
            LazyListState listState = (LazyListState) listStateCached;
            // Both focus requesters and the group-row-focused flag are created once and survive
            // group changes and refreshes.
            Object channelFocusCached = composer.rememberedValue();
            if (channelFocusCached == empty) {
                channelFocusCached = new FocusRequester();
                composer.updateRememberedValue(channelFocusCached);
            }
            FocusRequester channelFocus = (FocusRequester) channelFocusCached;
            Object groupFocusCached = composer.rememberedValue();
            if (groupFocusCached == empty) {
                groupFocusCached = new FocusRequester();
                composer.updateRememberedValue(groupFocusCached);
            }
            FocusRequester groupFocus = (FocusRequester) groupFocusCached;
            Object groupRowFocusedCached = composer.rememberedValue();
            if (groupRowFocusedCached == empty) {
                groupRowFocusedCached = States.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(groupRowFocusedCached);
            }
            MutableState groupRowFocused = (MutableState) groupRowFocusedCached;
            // (dirty2 & 0x70000000) == 536870912 is true when the onChannelsLoaded slot reads
            // changed, which rebuilds the effect with the new callback.
            boolean loadedEffectInvalid = composer.changedInstance(channels) | (dirty2 & 0x70000000) == 536870912;
            Object loadedEffectCached = composer.rememberedValue();
            if (loadedEffectInvalid || loadedEffectCached == empty) {
                loadedEffectCached = new ChannelsLoadedEffect(resolvedCallback, channels, channelFocus, groupFocus, groupRowFocused, null);
                composer.updateRememberedValue(loadedEffectCached);
            }
            // The key passed is the constant Unit.INSTANCE, unlike the guide-rows effect below,
            // which is keyed on the group and refreshKey.
            CollectionsUtil.launchedEffect((Function2) loadedEffectCached, composer, Unit.INSTANCE);
            String groupValue = (String) selectedGroup.getValue();
            boolean groupEffectChanged = composer.changed(listState) | composer.changedInstance(channels) | composer.changed(rowState);
            // When sourceFlags is 4 the caller already reported source as changed, and || skips
            // the composer's own instance check.
            int sourceFlags = dirty2 & 0xe;
            boolean groupEffectInvalid = groupEffectChanged | (sourceFlags == 4 || composer.changedInstance(source));
            Object groupEffectCached = composer.rememberedValue();
            if (groupEffectInvalid || groupEffectCached == empty) {
                groupEffectCached = new GuideRowsEffect(listState, channels, rowState, source, null, (byte) 2);
                composer.updateRememberedValue(groupEffectCached);
            }
            // Keyed on the group value and refreshKey, so the guide-rows effect restarts for each
            // group or refresh, using the list state, channels, row map and source captured at
            // that time.
            CollectionsUtil.launchedEffectKeys(groupValue, refreshKey, (Function2) groupEffectCached, composer);
            // The outer row fills the caller's modifier; its children are the group column, a
            // spacer and a weighted box.
            Modifier rowModifier = resolvedModifier.then(fullFill);
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, ComposeConstants.top, composer, 0);
            int rowHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            UiNodeFactory.companion.getClass();
            // A node is created on first insertion and reused afterwards. The updaters that follow
            // must run after createNode or useNode so they apply to that node.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            LayoutNodeConstructor nodeFactory = LayoutNodeFactory.nodeConstructor;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, rowPolicy);
            Updater.set(setLocalMap, composer, rowLocals);
            StringFormatter.updateKeyHash(rowHash, composer, setCompositeKeyHash, composer);
            Updater.set(setModifier, composer, rowMaterialized);
            int position = 0;
            // A linear search for the selected group's position; if nothing matches,
            // selectedGroupIndex stays -1.
            for (GroupItem group : (List<GroupItem>) groups) {
                if (Intrinsics.areEqual(group.getGroupId(), (String) selectedGroup.getValue())) {
                    selectedGroupIndex = position;
                    break;
                }
                position++;
            }
            // The group list starts two rows above the selection, clamped at 0: index 5 starts at
            // row 3, and a missing group (-1) starts at row 0.
            int groupScrollStart = selectedGroupIndex - 2;
            LazyListState groupListState = LazyListStateKt.rememberLazyListState(groupScrollStart < 0 ? 0 : groupScrollStart, composer, 2);
            // The group column is width wide (360 by default), fills the height, and is the target
            // of groupFocus.
            Modifier sizedModifier = SizeModifiers.width(emptyModifier, width);
            FillElement heightFill = SizeModifiers.fillMaxHeight;
            Modifier groupListModifier = PaddingModifiers.focusRequester(sizedModifier.then(heightFill), groupFocus);
            SpacedAligned groupSpacing = new SpacedAligned(4.0F, new SpacedAlignment((byte) 24));
            // Rebuilt only when the groups or channels instance changes. selectedGroup is passed
            // as the state object, so its current value is read when the content runs.
            boolean groupContentInvalid = composer.changedInstance(groups) | composer.changedInstance(channels);
            Object groupContentCached = composer.rememberedValue();
            if (groupContentInvalid || groupContentCached == empty) {
                groupContentCached = new GroupRowsContent(groups, groupFocus, channels, selectedGroup, groupRowFocused, channelFocus);
                composer.updateRememberedValue(groupContentCached);
            }
            LazyLists.lazyColumn(24576, 492, null, groupSpacing, null, null, (Function1) groupContentCached, composer, groupListState,
                    groupListModifier, null, false);
            LayoutUtils.spacer(composer, SizeModifiers.width(emptyModifier, 24.0F));
            // Weight 1 gives the box all the width left over after the group column and the
            // 24-wide spacer.
            Modifier boxModifier = new LayoutWeightElement(1.0F).then(heightFill);
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(ComposeConstants.topStart, false);
            int boxHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            UiNodeFactory.companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, boxPolicy);
            Updater.set(setLocalMap, composer, boxLocals);
            StringFormatter.updateKeyHash(boxHash, composer, setCompositeKeyHash, composer);
            Updater.set(setModifier, composer, boxMaterialized);
            // With no channels the box shows a message instead of a list. Each branch opens its
            // own replace group with a distinct key, so the composer never mixes their slots.
            if (channels.isEmpty()) {
                composer.startReplaceGroup(612302261);
                Modifier paddedModifier = PaddingModifiers.padding(emptyModifier, 32.0F);
                ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, ComposeConstants.start, composer, 0);
                int columnHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, columnPolicy);
                Updater.set(setLocalMap, composer, columnLocals);
                StringFormatter.updateKeyHash(columnHash, composer, setCompositeKeyHash, composer);
                Updater.set(setModifier, composer, columnMaterialized);
                // Only the favorites group gets its own wording and an extra hint line.
                String message = Intrinsics.areEqual((String) selectedGroup.getValue(), "favorites") ? "No favorites yet"
                        : "No channels in this group";
                ProvidableCompositionLocal typography = TypographyKt.LocalTypography;
                TextStyle messageStyle = ((Typography) composer.consume(typography)).headlineSmall;
                TextKt.Text(message, null, BrowserTextColors.message, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, composer,
                        0, 0, 65530);
                LayoutUtils.spacer(composer, SizeModifiers.height(emptyModifier, 12.0F));
                if (Intrinsics.areEqual((String) selectedGroup.getValue(), "favorites")) {
                    composer.startReplaceGroup(1221510317);
                    TextStyle hintStyle = ((Typography) composer.consume(typography)).titleMedium;
                    TextKt.Text("Hold OK on any channel to add it to Favorites.", null, BrowserTextColors.hint, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530);
                    composer.end(false);
                } else {
                    // The other branch still opens and closes an empty group, so both branches
                    // keep the same group structure.
                    composer.startReplaceGroup(1221655149);
                    composer.end(false);
                }
                // end(true) closes the padded column node, then end(false) closes the replace
                // group.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(612933607);
                String groupId = (String) selectedGroup.getValue();
                SlotReader reader = composer.reader;
                int slot = reader.currentGroup;
                // Key the channel list on the group and refresh key so it restarts when either changes.
                Object groupKey = rp5.o0(slot < reader.currentEnd ? reader.groupObjectKey(slot, reader.groups) : null, groupId, refreshKey);
                // When rp5.o0 gives null, a JoinedKey of groupId and refreshKey becomes the key,
                // so the list's remembered state is dropped and rebuilt when either value changes.
                composer.start(-811511397, 0, groupKey == null ? new JoinedKey(groupId, refreshKey) : groupKey, null);
                // The channel list fills the box and is the target of channelFocus, which the
                // loaded effect and the group rows also receive.
                Modifier channelListModifier = PaddingModifiers.focusRequester(fullFill, channelFocus);
                SpacedAligned channelSpacing = new SpacedAligned(4.0F, new SpacedAlignment((byte) 24));
                // 2048 within 0x1c00 means playingChannelId changed. 16384 within 0xe000 means
                // onChannelClick changed; onChannelLongClick is checked by instance.
                boolean channelContentChanged = composer.changedInstance(channels) | composer.changed(rowState)
                        | (dirty2 & 0x1c00) == 2048;
                // channelIndex is compared too, so a new starting index after a group change
                // rebuilds the row content.
                boolean channelContentInvalid = channelContentChanged | (sourceFlags == 4 || composer.changedInstance(source))
                        | composer.changed(channelIndex) | (dirty2 & 0xe000) == 16384 | composer.changedInstance(onChannelLongClick);
                Object channelContentCached = composer.rememberedValue();
                if (channelContentInvalid || channelContentCached == empty) {
                    channelContentCached = new ChannelRowsContent(channels, rowState, playingChannelId, source, channelIndex,
                            channelFocus, onChannelClick, onChannelLongClick, selectedGroup);
                    composer.updateRememberedValue(channelContentCached);
                }
                // Uses the listState from above, which is recreated for each group and refresh, so
                // the channel scroll position restarts there.
                LazyLists.lazyColumn(24576, 492, null, channelSpacing, null, null, (Function1) channelContentCached, composer, listState,
                        channelListModifier, null, false);
                composer.end(false);
                composer.end(false);
            }
            // These two ends close the box node and then the row node, in reverse order of
            // opening.
            composer.end(true);
            composer.end(true);
        } else {
            // When the body is skipped, the caller's onChannelsLoaded is kept so the restart
            // lambda passes the original argument again.
            composer.skipToGroupEnd();
            resolvedCallback = onChannelsLoaded;
        }
        // A non-null scope gets a ChannelGroupSectionRestartLambda that holds the resolved
        // modifier, width and callback together with the original changed and defaults masks.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ChannelGroupSectionRestartLambda(source, initialGroupId, selectedChannelId, playingChannelId, onChannelClick,
                    onChannelLongClick, resolvedModifier, refreshKey, width, resolvedCallback, changed, defaults);
        }
    }

    /**
     * Renders one channel line as a SettingsRow. guide holds the current programme first and the
     * next one, possibly null, second, or guide is null when no guide data exists. selected,
     * onClick and onLongClick are passed straight through.
     */
    public static final void ProgramRow(StreamItem channel, kotlin.Pair guide, boolean selected, boolean favorite, Modifier modifier,
            Function0 onClick, Function0 onLongClick, mq1 composer, int changed) {
        composer.startRestartGroup(73263502);
        // Seven parameters fill slots 1 to 7 of the dirty mask; there is no defaults mask, so
        // every slot is compared.
        int dirty = changed | (composer.changed(channel) ? 4 : 2) | (composer.changed(guide) ? 32 : 16)
                | (composer.changed(selected) ? 256 : 128) | (composer.changed(favorite) ? 2048 : 1024)
                | (composer.changed(modifier) ? 16384 : 8192) | (composer.changedInstance(onClick) ? 131072 : 65536)
                | (composer.changedInstance(onLongClick) ? 1048576 : 524288);
        // 0x92493 keeps bit 0 and the low bit of each of the seven slots; 599186 (0x92492) is the
        // pattern where every slot reads unchanged.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            // The current time is read on each execution and passed to TimeLeftLambda, so it
            // advances only when this row recomposes.
            long now = System.currentTimeMillis();
            int number = channel.getNumber();
            String name = channel.getChannel().getName();
            // Example: number 5, name News and favorite true give 5  News  ★, with two spaces
            // between the parts.
            String title = number + "  " + name + (favorite ? "  \u2605" : "");
            String subtitle;
            if (guide != null) {
                String current = ((Programme) guide.getFirst()).getTitle();
                Programme next = (Programme) guide.getSecond();
                // Example: current Evening News and a next programme titled Weather starting at
                // 20:30 local give Evening News   ·   Next 8:30 PM Weather; without a next
                // programme only the current title remains.
                subtitle = current + (next != null ? "   \u00b7   Next " + formatTime(next.getStartUtcMillis()) + " " + next.getTitle() : "");
            } else {
                subtitle = "No guide information";
            }
            // The flags argument repacks this row's dirty bits into SettingsRow's slots. Modifier
            // moves from 0xe000 to 0x70 (>> 9), selected from 0x380 to 0x70000 (<< 9), and
            // onLongClick stays at 0x380000. onClick moves from 0x70000 to 0x1c00000 (<< 6), and a
            // fixed 0xc00 fills the lambda slot.
            SettingsRowKt.SettingsRow(title, modifier, subtitle, ComposableLambdaKt.rememberComposableLambda(1649213076, new TimeLeftLambda(channel, guide, now), composer), null,
                    selected, onLongClick, onClick, composer,
                    dirty >> 9 & 0x70 | 0xc00 | dirty << 9 & 0x70000 | 0x380000 & dirty | dirty << 6 & 0x1c00000, 16);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda keeps the original changed mask, not dirty.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ProgramRowRestartLambda(channel, guide, selected, favorite, modifier, onClick, onLongClick, changed);
        }
    }

    public static final String formatTime(long millis) {
        // Uses the device's default time zone, so the same millis can render differently in other
        // zones; the am/pm marker follows the default locale.
        ZonedDateTime time = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault());
        String format = timeFormatter.format(time);
        return format;
    }
}
