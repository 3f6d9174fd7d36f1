/*
 * Animates the client camera from the player's motion and view. Each client tick it reads
 * velocity, rotation, perspective and ground contact, then rebuilds pitch, roll and yaw offsets
 * from zero; the camera setup event adds them to the rendered angles. The tick's effect methods
 * run in a fixed order and each adds into the shared offsets, while the prev* fields and the fall
 * and sway state carry smoothed values from tick to tick. Elapsed seconds from a nanosecond clock
 * drive the damping and the idle sway. All strengths come from CameraConfig, and nothing runs
 * while its animateCamera flag is false.
 */
package net.mcreator.dynamiccamera;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsDynamicCamera.ModElement.Tag
public class CameraHandler extends ElementsDynamicCamera.ModElement {

	/**
	 * Extra angles added on top of the computed offsets at camera setup; nothing in this class
	 * writes them, so they stay zero unless set from outside.
	 */
	public static double shakePitch = 0;
	public static double shakeRoll = 0;
	public static double shakeYaw = 0;
	
	/**
	 * Last tick's values, used to detect player action and to compute the turning delta; they are
	 * overwritten at the end of each tick.
	 */
	private Vec3d prevCameraEulerRot = new Vec3d(0, 0, 0);
	private Vec3d prevEntityVelocity = new Vec3d(0, 0, 0);
	private double lastActionTime;
	private int prevCameraPerspective = 0;
	private boolean wasOnGround = true;
	/**
	 * Sum of per-tick downward speeds while falling fast, spent and reset by the landing effect.
	 */
	private float fallDistance = 0.0f;
	private double prevVerticalVelocityPitchOffset;
	private double prevForwardVelocityPitchOffset;
	private double turningRollTargetOffset;
	private double prevStrafingRollOffset;
	/**
	 * Idle sway strength, stepped between 0 and 1 toward its target; the target is 0 while the
	 * player acts and 1 after two quiet seconds.
	 */
	private double cameraSwayFactor;
	private double cameraSwayFactorTarget;
	
	/**
	 * Reset to zero at the start of every tick and rebuilt by the effect methods, so one tick's
	 * values never pile onto the last.
	 */
	private double offsetPitch = 0.0;
	private double offsetRoll = 0.0;
	private double offsetYaw = 0.0;
	
    /**
     * Rates per second before scaling; each method multiplies them by 10 or 100 before passing
     * them to damp.
     */
    private static final double BASE_VERTICAL_PITCH_SMOOTHING = 0.00004;
    private static final double BASE_FORWARD_PITCH_SMOOTHING = 0.008;
    private static final double BASE_TURNING_ROLL_ACCUMULATION = 0.0048;
    private static final double BASE_TURNING_ROLL_INTENSITY = 1.25;
    private static final double BASE_TURNING_ROLL_SMOOTHING = 0.0825;
    private static final double BASE_STRAFING_ROLL_SMOOTHING = 0.008;
	
	/**
	 * Nanosecond stamps of the last two ticks, the seconds between them, and the running seconds
	 * total that serves as the sway clock and the action timestamp.
	 */
	private long previousTime;
    private long currentTime;
    private double deltaTime;
    private double accumulatedTime;
	
	public CameraHandler(ElementsDynamicCamera instance) {
		super(instance, 4);
		// Registering the instance lets its SubscribeEvent methods receive the tick and camera
		// events.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {}

	@Override
	public void preInit(FMLPreInitializationEvent event) {}

	@Override
	public void init(FMLInitializationEvent event) {}

	@Override
	public void generateWorld(Random random, int posX, int posZ, World world, int dimID, IChunkGenerator cg,
			IChunkProvider cp) {}

	@Override
	public void serverLoad(FMLServerStartingEvent event) {}

	@Override
	public void registerModels(ModelRegistryEvent event) {}

    /**
     * Must run before any effect in a tick so they all share one deltaTime.
     */
    private void updateTime() {
        previousTime = currentTime;
        currentTime = System.nanoTime();
        // On the first tick currentTime was still zero, so the gap is forced to one nanosecond
        // instead of the whole nanoTime value.
        if (previousTime <= 0) {
            previousTime = currentTime - 1;
        }
        
        deltaTime = (currentTime - previousTime) / 1e9;
        accumulatedTime += deltaTime;
    }
	
    private void notifyOfPlayerAction() {
        lastActionTime = accumulatedTime;
    }
    
	/**
	 * Moves current toward target by smoothing times dt of the gap, capped at 1 so a long frame
	 * lands on the target instead of overshooting; smoothing 0.8 with dt 0.05 moves 4% of the way.
	 */
	private double damp(double current, double target, double smoothing, double dt)
    {
        return current + ((target - current) * Math.min(smoothing * dt, 1.0));
    }
	
	private double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}
	
	private double clamp01(double value) {
		return clamp(value, 0.0, 1.0);
	}
	
	/**
	 * Moves by a fixed step without passing the target; if already equal, the target is returned.
	 */
	private double stepTowards(double current, double target, double step)
    {
        if (current < target)
            return Math.min(current + step, target);
        
        return Math.max(current - step, target);
    }
	
    /**
     * Cubic ease-in-out on 0..1, flat near both ends and steep around 0.5; 0.72 maps to 1 -
     * 0.56^3/2, about 0.912.
     */
    private double turningEasing(double x)
    {
    	if (x < 0.5)
            return 4.0 * x * x * x;
        
        return 1.0 - Math.pow(-2.0 * x + 2.0, 3.0) / 2.0;
    }
    
	/**
	 * The y argument only shifts the phase, so different y values give the same curve offset in
	 * time.
	 */
	private double sineNoise(float x, float y) {
        // Sine-based approximation, not true simplex noise
        return Math.sin(x + y * 0.7);
    }

    /**
     * Converts yaw from degrees to radians and rotates the first and third velocity components by
     * it, keeping the second; callers use the third as a pitch input and the negated first as a
     * roll input.
     */
    private Vec3d getForwardRelativeVelocity(Vec3d velocity, float yaw)
    {
    	float cyaw = MathHelper.func_76134_b(yaw * 0.017453292f);
    	float syaw = MathHelper.func_76126_a(yaw * 0.017453292f);
    	
        return new Vec3d(velocity.field_72450_a * cyaw + velocity.field_72449_c * syaw, velocity.field_72448_b, -velocity.field_72450_a * syaw + velocity.field_72449_c * cyaw);
    }
	
	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event) {
		// ClientTickEvent fires in both START and END phases, so filtering to END runs the update
		// once per tick.
		if (event.phase != TickEvent.Phase.END) return;
		if (!CameraConfig.animateCamera) return;

		Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        if (player == null) return;
        
        updateTime();
		
        Vec3d velocity = new Vec3d(player.field_70159_w, player.field_70181_x, player.field_70179_y);
        Vec3d cameraEulerRot = new Vec3d(player.field_70125_A, player.field_70177_z, 0.0);
        int cameraPerspective = mc.field_71474_y.field_74320_O;
        boolean onGround = player.field_70122_E;
        
        // Any change of velocity or rotation counts as player action and restarts the two-second
        // quiet period before idle sway fades in.
        if (!velocity.equals(prevEntityVelocity) || !cameraEulerRot.equals(prevCameraEulerRot)) {
            notifyOfPlayerAction();
        }
        
        offsetPitch = 0;
    	offsetRoll = 0;
        offsetYaw = 0;
        
        verticalVelocityPitchOffset(velocity, onGround);
        forwardVelocityPitchOffset(velocity, player.field_70177_z, player.func_70093_af(), player.func_70051_ag());
        turningRollOffset(cameraEulerRot, cameraPerspective, player.func_70051_ag());
        strafingRollOffset(velocity, player.field_70177_z);
        landingEffect(onGround);
        fallingEffect(velocity, onGround);
        noiseOffset(player.func_70093_af(), player.func_70051_ag());
        
        // Saved only after every effect has run, because turningRollOffset and landingEffect
        // compare against the previous tick's rotation, perspective and ground state.
        prevEntityVelocity = velocity;
        prevCameraEulerRot = cameraEulerRot;
		prevCameraPerspective = cameraPerspective;
		wasOnGround = onGround;
	}
	
	private void verticalVelocityPitchOffset(Vec3d velocity, boolean onGround) {
		// Target is the second velocity component times jumpTilt/10; with the default 17, a
		// component of 0.42 targets about 0.71.
		double multiplier = CameraConfig.jumpTilt * 0.1;
		double smoothing = BASE_VERTICAL_PITCH_SMOOTHING * 100.0;
		double targetOffset = velocity.field_72448_b * multiplier;
		// Smoothing of 0.004 per second moves only 0.02% of the gap at dt 0.05, so this offset
		// drifts over many seconds rather than tracking each jump.
		double currentOffset = damp(prevVerticalVelocityPitchOffset, targetOffset, smoothing, deltaTime);
		offsetPitch += currentOffset;
		prevVerticalVelocityPitchOffset = currentOffset;
	}
	
	private void forwardVelocityPitchOffset(Vec3d velocity, float yaw, boolean sneaking, boolean sprinting) {
		double multiplier = CameraConfig.walkBobbing * 0.5;
		
		// Sneaking wins over sprinting; otherwise walkBobbing sets the scale.
		if (sneaking) {
			multiplier = CameraConfig.sneakBobbing * 0.5;
		} else if (sprinting) {
			multiplier = CameraConfig.runBobbing * 0.5;
		}
		
		double smoothing = BASE_FORWARD_PITCH_SMOOTHING * 100.0;
		Vec3d relVel = getForwardRelativeVelocity(velocity, yaw);
		double targetOffset = relVel.field_72449_c * multiplier;
		double currentOffset = damp(prevForwardVelocityPitchOffset, targetOffset, smoothing, deltaTime);
		offsetPitch += currentOffset;
		prevForwardVelocityPitchOffset = currentOffset;
	}
	
	/**
	 * Turns build a roll target that decays toward zero, is clamped to -1..1 and is eased into the
	 * applied roll; sprinting scales both buildup and strength by runBobbing instead of
	 * walkBobbing.
	 */
	private void turningRollOffset(Vec3d cameraEulerRot, int cameraPerspective, boolean sprinting) {
		double intensityMultiplier = sprinting ? CameraConfig.runBobbing : CameraConfig.walkBobbing;
		double decaySmoothing = BASE_TURNING_ROLL_SMOOTHING * 10;
		double intensity = BASE_TURNING_ROLL_INTENSITY * intensityMultiplier * 0.5;
		double accumulation = BASE_TURNING_ROLL_ACCUMULATION * intensityMultiplier * 10;
		// Previous minus current second rotation component, the same value the velocity methods
		// receive as yaw.
		double yawDelta = prevCameraEulerRot.field_72448_b - cameraEulerRot.field_72448_b;
		
		// A perspective switch adds no turn for that tick.
		if (cameraPerspective != prevCameraPerspective) {
			yawDelta = 0;
		}
		
		// Wraps the delta into -180..180 so crossing the 0/360 seam counts as a short turn: 350
		// before and 10 now gives 340, wrapped to -20.
		while (yawDelta > 180) {
			yawDelta -= 360;
		}
		
		while (yawDelta < -180) {
			yawDelta += 360;
		}
		
		// Decays first, then adds this tick's turn; with walkBobbing 1.5 accumulation is 0.072, so
		// a 10 degree delta adds 0.72, which eases to about 0.912 and, times intensity 0.9375,
		// rolls about 0.855.
		turningRollTargetOffset = damp(turningRollTargetOffset, 0, decaySmoothing, deltaTime);
		turningRollTargetOffset = clamp(turningRollTargetOffset + (yawDelta * accumulation), -1.0, 1.0);
		// Easing the magnitude and restoring the sign makes left and right turns roll alike; a
		// zero target gives zero roll.
		double turningRollOffset = clamp01(turningEasing(Math.abs(turningRollTargetOffset))) * intensity * Math.signum(turningRollTargetOffset);
		offsetRoll += turningRollOffset;
	}
	
	private void strafingRollOffset(Vec3d velocity, float yaw) {
		double multiplier = CameraConfig.strafeTilt * 2;
		double smoothing = BASE_STRAFING_ROLL_SMOOTHING * 100.0;

		Vec3d relVel = getForwardRelativeVelocity(velocity, yaw);
		// Negated sideways component times strafeTilt*2, damped at 0.8 per second.
		double target = -relVel.field_72450_a * multiplier; 
		double offset = damp(prevStrafingRollOffset, target, smoothing, deltaTime);

		offsetRoll += offset;
		prevStrafingRollOffset = offset;
	}
	
	private void landingEffect(boolean onGround) {
	    // Fires only on the first grounded tick: pitch dips by fallDistance*landTilt/2, capped at
	    // 15, so fallDistance 4 with landTilt 1.5 dips 3; the dip lasts one tick since offsets
	    // reset.
	    if (onGround && !wasOnGround) {
	        double landIntensity = Math.min(fallDistance * CameraConfig.landTilt * 0.5, 15.0);
	        offsetPitch -= landIntensity;
	        fallDistance = 0.0f;
	    }
	}
	
	private void fallingEffect(Vec3d velocity, boolean onGround) {
	    // Only descents with the second velocity component below -0.3 raise pitch and add to
	    // fallDistance, so a fall that never passes that threshold brings no landing dip.
	    if (!onGround && velocity.field_72448_b < -0.3) {
	        double fallEffect = -velocity.field_72448_b * CameraConfig.fallEffect * 0.5;
	        offsetPitch += fallEffect;
	        fallDistance += Math.abs(velocity.field_72448_b);
	    }
	}
	
	private void noiseOffset(boolean sneaking, boolean sprinting) {
		double intensity = CameraConfig.idleBobbing;
		
		// Sneaking, then sprinting, override the idle intensity, which also sets the sway speed
		// through noiseX.
		if (sneaking) {
			intensity = CameraConfig.sneakBobbing * 2;
		} else if (sprinting) {
			intensity = CameraConfig.runBobbing * 2;
		}
		
		float noiseX = (float) (accumulatedTime * intensity * 0.5);
		
        // After two quiet seconds the target turns to 1, but only once the factor has reached its
        // current target, so a fade-out finishes before a fade-in starts.
        if (accumulatedTime - lastActionTime < 2.0) {
        	cameraSwayFactorTarget = 0;
        } else if (cameraSwayFactor == cameraSwayFactorTarget) {
        	cameraSwayFactorTarget = 1;
        }
        
        // Fade-in takes 3 seconds and fade-out 1 second, since each step is dt divided by that
        // length.
        double cameraSwayFactorFadeLength = cameraSwayFactorTarget > 0.0 ? 3.0 : 1.0;
        double cameraSwayFactorFadeStep = cameraSwayFactorFadeLength > 0 ? deltaTime / cameraSwayFactorFadeLength : 1;
        cameraSwayFactor = stepTowards(cameraSwayFactor, cameraSwayFactorTarget, cameraSwayFactorFadeStep);
        // Cubing keeps sway faint early in a fade: a factor of 0.5 gives one eighth of full
        // strength.
        double scaledIntensity = intensity * 0.1 * Math.pow(cameraSwayFactor, 3.0);
        
        // One noiseX with three phase offsets gives differently timed curves for yaw, pitch and
        // roll.
        double noiseYaw = sineNoise(noiseX, 420F) * scaledIntensity;
        double noisePitch = sineNoise(noiseX, 1337F) * scaledIntensity;
        double noiseRoll = sineNoise(noiseX, 6969F) * scaledIntensity;
        
        offsetYaw += noiseYaw;
        offsetPitch += noisePitch;
        offsetRoll += noiseRoll;
	}
	
	/**
	 * Offsets change only per tick, so every frame between two ticks gets the same added angles.
	 */
	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public void onCameraSetup(EntityViewRenderEvent.CameraSetup event) {
		if (!CameraConfig.animateCamera) return;
		
        event.setRoll((float) (event.getRoll() + offsetRoll + shakeRoll));
        event.setPitch((float) (event.getPitch() + offsetPitch + shakePitch));
        event.setYaw((float) (event.getYaw() + offsetYaw + shakeYaw));
	}

}
