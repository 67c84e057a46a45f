/*
 * Provides a demonstration lore book. Using it on the server sends an OpenLoreScreenPacket naming
 * the hand that held it. The remaining overrides give a fixed title, subtitle, five pages,
 * credits, the ICE colour theme and a first-word margin of 8. None of them read the stack, so
 * every copy shows the same content.
 */
package com.ralberex.spelllib.item.test_items;

import com.ralberex.spelllib.init.GSLGUIColorThemes;
import com.ralberex.spelllib.item.AbstractLoreItem;
import com.ralberex.spelllib.network.OpenLoreScreenPacket;
import com.ralberex.spelllib.utils.GUIColorBuilder;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Example implementation of a lore item using a predefined color scheme
 * from GSLGUIColorThemes.
 */
public class ExampleLoreItem extends AbstractLoreItem {

    /**
     * One copy per stack, rare rarity, and immune to fire and lava.
     */
    public ExampleLoreItem() {
        super(new Properties()
                .stacksTo(1)
                .rarity(Rarity.RARE)
                .fireResistant());
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The stack is fetched before the side check because both the client and the server return
        // it in the result.
        ItemStack itemstack = player.getItemInHand(hand);
        
        // The client-side call skips this branch, so one packet goes out per use. The pattern
        // binding supplies the ServerPlayer type that sendToPlayer needs to target that one
        // connection.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            // Send packet to client to open the lore screen with the correct hand
            PacketDistributor.sendToPlayer(serverPlayer, new OpenLoreScreenPacket(hand));
        }

        // sidedSuccess gives SUCCESS on the client, so the arm swings, and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(itemstack, level.isClientSide());
    }

    @Override
    public String getLoreTitle(ItemStack stack) {
        // Fixed text; the stack argument is ignored.
        return "Codex Exemplaris";
    }

    @Override
    public String getLoreSubtitle(ItemStack stack) {
        return "A demonstration of the lore system";
    }

    @Override
    public AbstractLoreItem.LorePages getLorePages(ItemStack stack) {
        // Each page() call passes two text blocks, so five calls build five pages of two blocks
        // each.
        return AbstractLoreItem.LorePages.builder()
                .page(
                    "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                    "Nunc condimentum vulputate dolor vitae dictum. Aliquam posuere " +
                    "dolor ac ultrices facilisis.",
                    
                    "Integer consequat sapien ipsum, a consectetur nulla mollis ut. " +
                    "Nullam ultricies, sem at tincidunt pretium, leo tortor dictum nulla, " +
                    "condimentum sollicitudin felis mi vel dui."
                )
                .page(
                    "Sed suscipit metus a neque euismod, facilisis facilisis elit fringilla. " +
                    "Integer sapien tortor, porttitor ornare justo vel, scelerisque hendrerit risus.",
                    
                    "Phasellus nec nulla rhoncus, sollicitudin magna eget, dapibus mauris. " +
                    "Suspendisse a fermentum sem. Nam ut posuere dolor."
                )
                .page(
                    "Donec pharetra consequat ullamcorper. Nulla laoreet orci tincidunt " +
                    "lacinia suscipit. Donec porta suscipit nulla, vitae dignissim libero " +
                    "congue sed.",
                    
                    "Donec malesuada ante at lectus tempor mollis. Curabitur vulputate, " +
                    "enim at semper maximus, velit dui sodales massa, sit amet blandit " +
                    "erat arcu sed augue."
                )
                .page(
                    "Vivamus dignissim magna enim, ac feugiat sapien pellentesque ac. " +
                    "Curabitur hendrerit id nibh ut laoreet. Vestibulum in porta enim, " +
                    "id elementum nulla.",
                    
                    "Nulla est nunc, faucibus malesuada volutpat eget, viverra sit amet mi. " +
                    "Pellentesque ac lectus sollicitudin est lobortis posuere sed eleifend diam."
                )
                .page(
                    "Vestibulum sit amet porta magna. Vestibulum aliquet, ante eget ornare " +
                    "pretium, erat purus posuere tortor, semper rutrum velit odio nec velit.",
                    
                    "Donec at pretium nisi, eu finibus nisi. The demonstration concludes " +
                    "here, showcasing the multi-page lore system with proper text wrapping " +
                    "and navigation."
                )
                .build();
    }

    @Override
    public AbstractLoreItem.LoreCredits getLoreCredits(ItemStack stack) {
        // Every credit field is set once with plain display text; none of it is looked up from the
        // stack or translated here.
        return AbstractLoreItem.LoreCredits.builder()
                .documentName("Lorem Ipsum Codex")
                .loreAuthor("ExampleWriter")
                .originalAuthor("Marcus Tullius Cicero")
                .credits("https://www.lipsum.com")
                .volume("Volume I - Example Edition")
                .writtenDate("45 BC (Original)")
                .lastUpdated("October 2025")
                .build();
    }

    /**
     * Returns the shared ICE theme constant instead of building a new GUIColorBuilder on each
     * call.
     */
    @Override
    public GUIColorBuilder getColorSet() {
        // Use the GSL ice scheme for this example item
        return GSLGUIColorThemes.ICE;
    }
    
    /**
     * Unlike the other getters this takes no stack, so the margin cannot differ between copies of
     * the item.
     */
    @Override
    public int getFirstWordMargin() {
        return 8;
    }
}
