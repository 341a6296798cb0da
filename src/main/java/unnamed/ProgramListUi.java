package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the channel screen: a column of groups beside the channels of the selected group, plus
 * single program rows.
 */
public abstract class ProgramListUi {

    /**
     * Immutable, so this one instance serves every formatTime call. The AM/PM text follows the
     * default locale.
     */
    public static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("h:mm a");

    /**
     * Three parameters have defaults, flagged in defaults: modifier (0x40), width (0x100, becomes
     * 360) and onChannelsLoaded (0x200).
     */
    public static final void ChannelGroupSection(PlayerViewModel source, String initialGroupId, Long selectedChannelId,
            Long playingChannelId, ap1 onChannelClick, ap1 onChannelLongClick, Modifier modifier, kotlin.Pair refreshKey,
            float width, mo1 onChannelsLoaded, mq1 composer, int changed, int defaults) {
        ee setModifier = jx.E;
        ee setCompositeKeyHash = jx.H;
        ee setLocalMap = jx.F;
        ee setMeasurePolicy = jx.G;
        FillElement fullFill = SizeModifiers.fillMaxSize;
        composer.W(1656062938);
        // Each parameter owns a 3-bit field in the dirty mask. The higher bit means changed and
        // the lower means unchanged: source sets 4 or 2, initialGroupId 32 or 16.
        int dirty = (composer.h(source) ? 4 : 2) | changed | (composer.f(initialGroupId) ? 32 : 16)
                | (composer.f(selectedChannelId) ? 256 : 128);
        // A field the caller already settled in changed is not checked again.
        int dirty1 = ((changed & 0xc00) == 0 ? dirty | (composer.f(playingChannelId) ? 2048 : 1024) : dirty)
                | (composer.h(onChannelClick) ? 16384 : 8192);
        int modifierDefault = defaults & 0x40;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty1 |= 0x180000;
            resolvedModifier = modifier;
        } else {
            resolvedModifier = modifier;
            if ((changed & 0x180000) == 0) {
                dirty1 |= composer.f(modifier) ? 1048576 : 524288;
            }
        }
        // If every field reads unchanged and bit 0 is clear, dirty2 & 0x12492493 equals 0x12492492
        // (306783378), the value tested below.
        int dirty2 = dirty1 | (composer.h(refreshKey) ? 8388608 : 4194304);
        int widthDefault = defaults & 0x100;
        if (widthDefault != 0) {
            dirty2 |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty2 |= composer.c(width) ? 67108864 : 33554432;
        }
        int callbackDefault = defaults & 0x200;
        if (callbackDefault != 0) {
            dirty2 |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty2 |= composer.h(onChannelsLoaded) ? 536870912 : 268435456;
        }
        mo1 resolvedCallback;
        // Skip the body when nothing changed and the composer allows skipping.
        if (composer.N(dirty2 & 1, (dirty2 & 0x12492493) != 306783378)) {
            Modifier emptyModifier = ModifierCompanion.instance;
            if (modifierDefault != 0) {
                resolvedModifier = emptyModifier;
            }
            if (widthDefault != 0) {
                width = 360.0F;
            }
            wh empty = df0.a;
            if (callbackDefault != 0) {
                // The default callback is created once and kept, so every run passes the same
                // instance.
                Object cached = composer.K();
                if (cached == empty) {
                    cached = new vv((byte) 3);
                    composer.e0(cached);
                }
                resolvedCallback = (mo1) cached;
            } else {
                resolvedCallback = onChannelsLoaded;
            }
            boolean refreshChanged = composer.f(refreshKey);
            Object groupsCached = composer.K();
            // Groups are reloaded from source whenever refreshKey changes and reused otherwise.
            if (refreshChanged || groupsCached == empty) {
                groupsCached = source.buildGroups();
                composer.e0(groupsCached);
            }
            List groups = (List) groupsCached;
            Object selectedGroupCached = composer.K();
            // Created once from initialGroupId. A later initialGroupId does not move the
            // selection.
            if (selectedGroupCached == empty) {
                selectedGroupCached = s43.v(initialGroupId);
                composer.e0(selectedGroupCached);
            }
            ge3 selectedGroup = (ge3) selectedGroupCached;
            // Fall back to the first group (or "all") when the selected group no longer exists.
            groupCheck: {
                if (groups == null || !groups.isEmpty()) {
                    Iterator iterator = groups.iterator();
                    while (iterator.hasNext()) {
                        if (u92.h(((GroupItem) iterator.next()).getGroupId(), (String) selectedGroup.getValue())) {
                            break groupCheck;
                        }
                    }
                }
                GroupItem firstGroup = (GroupItem) la0.E0(groups);
                String fallbackId;
                // Uses "all" when there is no first group or its id is null.
                if (firstGroup == null || (fallbackId = firstGroup.getGroupId()) == null) {
                    fallbackId = "all";
                }
                selectedGroup.setValue(fallbackId);
            }
            // Channels, row state, start index and list state are all rebuilt when the selected
            // group or refreshKey changes.
            boolean channelsInvalid = composer.f((String) selectedGroup.getValue()) | composer.f(refreshKey);
            Object channelsCached = composer.K();
            if (channelsInvalid || channelsCached == empty) {
                channelsCached = source.channelsInGroup((String) selectedGroup.getValue());
                composer.e0(channelsCached);
            }
            List channels = (List) channelsCached;
            boolean rowStateInvalid = composer.f((String) selectedGroup.getValue()) | composer.f(refreshKey);
            Object rowStateCached = composer.K();
            if (rowStateInvalid || rowStateCached == empty) {
                rowStateCached = new b25();
                composer.e0(rowStateCached);
            }
            b25 rowState = (b25) rowStateCached;
            boolean indexInvalid = composer.f((String) selectedGroup.getValue()) | composer.f(refreshKey);
            Object indexCached = composer.K();
            // Stays -1 when the selected group is not in groups. The group scroll start below
            // clamps that to 0.
            int selectedGroupIndex = -1;
            if (indexInvalid || indexCached == empty) {
                int initialIndex;
                // Starts at the position of selectedChannelId in channels. A null id or no match
                // gives 0.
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
                composer.e0(indexCached);
            }
            int channelIndex = ((Number) indexCached).intValue();
            boolean listStateInvalid = composer.f((String) selectedGroup.getValue()) | composer.f(refreshKey);
            Object listStateCached = composer.K();
            if (listStateInvalid || listStateCached == empty) {
                // Opens three rows above the chosen channel, never below 0. Index 10 starts at 7,
                // index 2 at 0.
                int firstVisible = channelIndex - 3;
                listStateCached = new LazyListState(firstVisible < 0 ? 0 : firstVisible, 0);
                composer.e0(listStateCached);
            }
            LazyListState listState = (LazyListState) listStateCached;
            // The focus requesters and the group-row focus flag are created only on the first run,
            // so they survive group and refresh changes.
            Object channelFocusCached = composer.K();
            if (channelFocusCached == empty) {
                channelFocusCached = new FocusRequester();
                composer.e0(channelFocusCached);
            }
            FocusRequester channelFocus = (FocusRequester) channelFocusCached;
            Object groupFocusCached = composer.K();
            if (groupFocusCached == empty) {
                groupFocusCached = new FocusRequester();
                composer.e0(groupFocusCached);
            }
            FocusRequester groupFocus = (FocusRequester) groupFocusCached;
            Object groupRowFocusedCached = composer.K();
            if (groupRowFocusedCached == empty) {
                groupRowFocusedCached = s43.v(Boolean.FALSE);
                composer.e0(groupRowFocusedCached);
            }
            ge3 groupRowFocused = (ge3) groupRowFocusedCached;
            // Rebuilt when the channel list changes or the onChannelsLoaded field reads changed
            // (0x20000000 within 0x70000000).
            boolean loadedEffectInvalid = composer.h(channels) | (dirty2 & 0x70000000) == 536870912;
            Object loadedEffectCached = composer.K();
            if (loadedEffectInvalid || loadedEffectCached == empty) {
                loadedEffectCached = new q40(resolvedCallback, channels, channelFocus, groupFocus, groupRowFocused, null);
                composer.e0(loadedEffectCached);
            }
            pq0.d((ap1) loadedEffectCached, composer, fr5.a);
            String groupValue = (String) selectedGroup.getValue();
            boolean groupEffectChanged = composer.f(listState) | composer.h(channels) | composer.f(rowState);
            // A value of 4 in these bits means source changed.
            int sourceFlags = dirty2 & 0xe;
            boolean groupEffectInvalid = groupEffectChanged | (sourceFlags == 4 || composer.h(source));
            Object groupEffectCached = composer.K();
            if (groupEffectInvalid || groupEffectCached == empty) {
                groupEffectCached = new db(listState, channels, rowState, source, null, (byte) 2);
                composer.e0(groupEffectCached);
            }
            pq0.e(groupValue, refreshKey, (ap1) groupEffectCached, composer);
            Modifier rowModifier = resolvedModifier.then(fullFill);
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(ai.a, jx.y, composer, 0);
            int rowHash = Long.hashCode(composer.T);
            ew3 rowLocals = composer.l();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            UiNodeFactory.companion.getClass();
            composer.Y();
            boolean inserting = composer.S;
            LayoutNodeConstructor nodeFactory = LayoutNodeFactory.nodeConstructor;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            p43.q(setMeasurePolicy, composer, rowPolicy);
            p43.q(setLocalMap, composer, rowLocals);
            tp3.s(rowHash, composer, setCompositeKeyHash, composer);
            p43.q(setModifier, composer, rowMaterialized);
            int position = 0;
            for (GroupItem group : (List<GroupItem>) groups) {
                if (u92.h(group.getGroupId(), (String) selectedGroup.getValue())) {
                    selectedGroupIndex = position;
                    break;
                }
                position++;
            }
            // Scrolls the group list to two rows above the selected group. Index 5 gives 3; index
            // 0 or -1 gives 0.
            int groupScrollStart = selectedGroupIndex - 2;
            LazyListState groupListState = LazyListStateKt.rememberLazyListState(groupScrollStart < 0 ? 0 : groupScrollStart, composer, 2);
            Modifier sizedModifier = SizeModifiers.width(emptyModifier, width);
            FillElement heightFill = SizeModifiers.fillMaxHeight;
            Modifier groupListModifier = PaddingModifiers.focusRequester(sizedModifier.then(heightFill), groupFocus);
            yh groupSpacing = new yh(4.0F, new SpacedAlignment((byte) 24));
            boolean groupContentInvalid = composer.h(groups) | composer.h(channels);
            Object groupContentCached = composer.K();
            if (groupContentInvalid || groupContentCached == empty) {
                groupContentCached = new iu(groups, groupFocus, channels, selectedGroup, groupRowFocused, channelFocus);
                composer.e0(groupContentCached);
            }
            LazyLists.lazyColumn(24576, 492, null, groupSpacing, null, null, (po1) groupContentCached, composer, groupListState,
                    groupListModifier, null, false);
            LayoutUtils.spacer(composer, SizeModifiers.width(emptyModifier, 24.0F));
            Modifier boxModifier = new LayoutWeightElement(1.0F).then(heightFill);
            MeasurePolicy boxPolicy = gu.c(jx.p, false);
            int boxHash = Long.hashCode(composer.T);
            ew3 boxLocals = composer.l();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            UiNodeFactory.companion.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            p43.q(setMeasurePolicy, composer, boxPolicy);
            p43.q(setLocalMap, composer, boxLocals);
            tp3.s(boxHash, composer, setCompositeKeyHash, composer);
            p43.q(setModifier, composer, boxMaterialized);
            // An empty group shows a message instead of a list. The "favorites" group also gets a
            // hint on how to add channels.
            if (channels.isEmpty()) {
                composer.V(612302261);
                Modifier paddedModifier = PaddingModifiers.padding(emptyModifier, 32.0F);
                ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(ai.b, jx.A, composer, 0);
                int columnHash = Long.hashCode(composer.T);
                ew3 columnLocals = composer.l();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                composer.Y();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.h0();
                }
                p43.q(setMeasurePolicy, composer, columnPolicy);
                p43.q(setLocalMap, composer, columnLocals);
                tp3.s(columnHash, composer, setCompositeKeyHash, composer);
                p43.q(setModifier, composer, columnMaterialized);
                String message = u92.h((String) selectedGroup.getValue(), "favorites") ? "No favorites yet"
                        : "No channels in this group";
                s71 typography = TypographyKt.LocalTypography;
                TextStyle messageStyle = ((Typography) composer.j(typography)).headlineSmall;
                TextKt.Text(message, null, vj5.e, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, composer,
                        0, 0, 65530);
                LayoutUtils.spacer(composer, SizeModifiers.height(emptyModifier, 12.0F));
                if (u92.h((String) selectedGroup.getValue(), "favorites")) {
                    // Both branches open a group with their own key and close it, so the slot
                    // layout matches whichever branch ran.
                    composer.V(1221510317);
                    TextStyle hintStyle = ((Typography) composer.j(typography)).titleMedium;
                    TextKt.Text("Hold OK on any channel to add it to Favorites.", null, vj5.f, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530);
                    composer.p(false);
                } else {
                    composer.V(1221655149);
                    composer.p(false);
                }
                composer.p(true);
                composer.p(false);
            } else {
                composer.V(612933607);
                String groupId = (String) selectedGroup.getValue();
                s05 reader = composer.G;
                int slot = reader.g;
                // Key the channel list on the group and refresh key so it restarts when either changes.
                Object groupKey = rp5.o0(slot < reader.h ? reader.p(slot, reader.b) : null, groupId, refreshKey);
                composer.R(-811511397, 0, groupKey == null ? new fd2(groupId, refreshKey) : groupKey, null);
                Modifier channelListModifier = PaddingModifiers.focusRequester(fullFill, channelFocus);
                yh channelSpacing = new yh(4.0F, new SpacedAlignment((byte) 24));
                // 2048 within 0x1c00 means playingChannelId changed. 16384 within 0xe000 means
                // onChannelClick changed; onChannelLongClick is checked by instance.
                boolean channelContentChanged = composer.h(channels) | composer.f(rowState)
                        | (dirty2 & 0x1c00) == 2048;
                boolean channelContentInvalid = channelContentChanged | (sourceFlags == 4 || composer.h(source))
                        | composer.d(channelIndex) | (dirty2 & 0xe000) == 16384 | composer.h(onChannelLongClick);
                Object channelContentCached = composer.K();
                if (channelContentInvalid || channelContentCached == empty) {
                    n40 channelContent = new n40(channels, rowState, playingChannelId, source, channelIndex,
                            channelFocus, onChannelClick, onChannelLongClick, selectedGroup);
                    composer.e0(channelContent);
                    channelContentCached = channelContent;
                }
                LazyLists.lazyColumn(24576, 492, null, channelSpacing, null, null, (po1) channelContentCached, composer, listState,
                        channelListModifier, null, false);
                composer.p(false);
                composer.p(false);
            }
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
            resolvedCallback = onChannelsLoaded;
        }
        // The restart lambda keeps the resolved modifier, width and callback, together with the
        // original changed and defaults bits.
        de4 scope = composer.r();
        if (scope != null) {
            scope.d = new o40(source, initialGroupId, selectedChannelId, playingChannelId, onChannelClick,
                    onChannelLongClick, resolvedModifier, refreshKey, width, resolvedCallback, changed, defaults);
        }
    }

    public static final void ProgramRow(StreamItem channel, kotlin.Pair guide, boolean selected, boolean favorite, Modifier modifier,
            mo1 onClick, mo1 onLongClick, mq1 composer, int changed) {
        composer.W(73263502);
        // Same 3-bit layout as above: channel 4 or 2, guide 32 or 16, selected 256 or 128, and so
        // on.
        int dirty = changed | (composer.f(channel) ? 4 : 2) | (composer.f(guide) ? 32 : 16)
                | (composer.g(selected) ? 256 : 128) | (composer.g(favorite) ? 2048 : 1024)
                | (composer.f(modifier) ? 16384 : 8192) | (composer.h(onClick) ? 131072 : 65536)
                | (composer.h(onLongClick) ? 1048576 : 524288);
        if (composer.N(dirty & 1, (0x92493 & dirty) != 599186)) {
            // Read once per run, so every part of this row uses the same timestamp.
            long now = System.currentTimeMillis();
            int number = channel.getNumber();
            String name = channel.getChannel().getName();
            // Channel 5 named News, marked favorite, gives "5  News  ★".
            String title = number + "  " + name + (favorite ? "  \u2605" : "");
            String subtitle;
            // With no guide, a fixed placeholder is shown. With a guide but no next entry, only
            // the current title appears.
            if (guide != null) {
                String current = ((Programme) guide.getFirst()).getTitle();
                Programme next = (Programme) guide.getSecond();
                // For example "Morning Show   ·   Next 9:00 AM Weather".
                subtitle = current + (next != null ? "   \u00b7   Next " + formatTime(next.getStartUtcMillis()) + " " + next.getTitle() : "");
            } else {
                subtitle = "No guide information";
            }
            ae0.i(title, modifier, subtitle, r36.r0(1649213076, new s9(channel, guide, now), composer), null,
                    selected, onLongClick, onClick, composer,
                    dirty >> 9 & 0x70 | 0xc00 | dirty << 9 & 0x70000 | 0x380000 & dirty | dirty << 6 & 0x1c00000, 16);
        } else {
            composer.Q();
        }
        de4 scope = composer.r();
        if (scope != null) {
            scope.d = new p40(channel, guide, selected, favorite, modifier, onClick, onLongClick, changed);
        }
    }

    /**
     * Shows epoch milliseconds in the device's default zone; 20:05 local time becomes "8:05 PM".
     */
    public static final String formatTime(long millis) {
        ZonedDateTime time = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault());
        String format = timeFormatter.format(time);
        return format;
    }
}
