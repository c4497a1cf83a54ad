// Stand-in of Minecraft (stubs/): the model layers the mod uses.
package net.minecraft.client.model.geom;

public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = new ModelLayerLocation("player"); // PLAYER
}
