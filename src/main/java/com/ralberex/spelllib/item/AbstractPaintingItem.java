/*
 * Turns a held item into a wall-mounted painting entity of one fixed PaintingType and describes
 * that type in the item tooltip. The type is either passed in directly or obtained from
 * PaintingRegistry.register in the convenience constructor, and bindItem is called on it during
 * construction. useOn checks the clicked face, the player's permission and whether the new entity
 * survives at that spot. It then spawns the entity only on the server, while both sides shrink the
 * stack. The tooltip adds title and author lines only when the current language has those keys,
 * and always adds a size line.
 */
package com.ralberex.spelllib.item;

import com.ralberex.spelllib.entity.misc.painting.GSLPaintingEntity;
import com.ralberex.spelllib.painting.PaintingRegistry;
import com.ralberex.spelllib.painting.PaintingType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class AbstractPaintingItem extends Item {

    /**
     * The type this item places and describes; it is set once in the constructor and never
     * reassigned.
     */
    private final PaintingType type;

    /**
     * Convenience constructor: bind and register in one step.
     * The painting id will match {@code paintingId}.
     */
    public AbstractPaintingItem(ResourceLocation paintingId, int blocksWide, int blocksTall,
                            Properties properties) {
        // The registry call runs before the main constructor, so the item binds to whatever type
        // register returns for this id and size.
        this(PaintingRegistry.register(paintingId, blocksWide, blocksTall), properties);
    }

    /**
     * Main constructor: bind to an already-registered {@link PaintingType}.
     */
    public AbstractPaintingItem(PaintingType type, Properties properties) {
        super(properties);
        this.type = type;
        // The type is linked to this item instance as soon as the item is constructed.
        type.bindItem(this);
    }

    public PaintingType getPaintingType() {
        return type;
    }

    // ------------------------------------------------------------------
    // Placement
    // ------------------------------------------------------------------

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Direction face     = context.getClickedFace();

        // Only allow placement on walls (horizontal faces), not floors or ceilings
        if (face.getAxis().isVertical()) {
            return InteractionResult.FAIL;
        }

        // The painting goes in the block next to the clicked face; clicking the north face of the
        // block at (0,64,0) gives (0,64,-1).
        BlockPos placePos  = context.getClickedPos().relative(face);
        Player player      = context.getPlayer();
        ItemStack stack    = context.getItemInHand();

        // The player can be null for a non-player use, and then the permission check is skipped.
        if (player != null && !player.mayUseItemAt(placePos, face, stack)) {
            return InteractionResult.FAIL;
        }

        Level level = context.getLevel();

        // The entity is built on both sides so that the survives check gives the same answer on
        // client and server.
        GSLPaintingEntity painting = new GSLPaintingEntity(level, placePos, face, type);

        if (!painting.survives()) {
            // CONSUME treats the use as handled without placing anything, and the stack is not
            // shrunk.
            return InteractionResult.CONSUME;
        }

        // Only the server plays the sound, emits the placement game event and adds the entity; the
        // client-side instance is just dropped.
        if (!level.isClientSide) {
            painting.playPlacementSound();
            level.gameEvent(player, GameEvent.ENTITY_PLACE, painting.position());
            level.addFreshEntity(painting);
        }

        // The stack is shrunk on both sides so the held count updates at once; there is no
        // creative-mode check here.
        stack.shrink(1);
        // On the client this is SUCCESS (the arm swings), and on the server it is CONSUME.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    // ------------------------------------------------------------------
    // Tooltip
    // ------------------------------------------------------------------

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        // Checking the language first leaves untranslated keys out instead of showing raw keys.
        var lang = Language.getInstance();

        if (lang.has(type.titleKey())) {
            tooltip.add(Component.translatable(type.titleKey())
                    .withStyle(ChatFormatting.YELLOW));
        }
        if (lang.has(type.authorKey())) {
            tooltip.add(Component.translatable("tooltip.gtbcs_spell_lib.painting.author",
                    Component.translatable(type.authorKey()).withStyle(ChatFormatting.DARK_PURPLE))
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        }
        // There is no language check for this line; width and height become format arguments, so a
        // 4-wide, 2-tall painting passes 4 and 2.
        tooltip.add(Component.translatable("tooltip.gtbcs_spell_lib.painting.size",
                type.blocksWide(), type.blocksTall())
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
