// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraftforge.client.event;

/**
 * Here the outer class is plain, unlike Forge, where EntityViewRenderEvent is an Event carrying
 * the renderer, entity, block state and partial ticks.
 */
public class EntityViewRenderEvent {

    public static class CameraSetup {
        private float yaw;
        private float pitch;
        private float roll;

        /**
         * Takes only the angles, in yaw, pitch, roll order; Forge's constructor also requires the
         * renderer, entity, state and partial ticks.
         */
        public CameraSetup(float yaw, float pitch, float roll) {
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getYaw() {
            return yaw;
        }

        public void setYaw(float yaw) {
            this.yaw = yaw;
        }

        public float getPitch() {
            return pitch;
        }

        public void setPitch(float pitch) {
            this.pitch = pitch;
        }

        public float getRoll() {
            return roll;
        }

        public void setRoll(float roll) {
            this.roll = roll;
        }
    }
}
