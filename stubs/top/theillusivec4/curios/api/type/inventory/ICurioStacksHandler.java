// Stand-in for Curios' ICurioStacksHandler: only what gtbcs_spell_lib calls.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();

    IDynamicStackHandler getCosmeticStacks();
}
