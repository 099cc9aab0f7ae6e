import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game screen canvas. The part shown draws, for each of five slots, a still image chosen by score
 * or an effect animation chosen by phase.
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener
{
	
	
	
    //效果展示动画
	public Image[] baseImages;
	/**
	 * Effect frames. drawEffects2 indexes them 0..4, so at least 5 entries are needed.
	 */
	public Image[] bgImages;//effect
	public Image[] effectImages;
	
	//游戏场景显示
    public static int[] playerScores = new int[5];//用来判断应该显示的图像
    /**
     * Every image is drawn with the VCENTER|HCENTER anchor, so this is the horizontal centre of
     * the slot's effect.
     */
    public static int[] slotX = new int[5];//x position
    /**
     * Vertical centre of the slot's effect, for the same reason. Slot 0 also draws 125 to 135 px
     * below it.
     */
    public static int[] slotY = new int[5];//y position
    /**
     * 0 shows the still image. From 1 up, effect frames are chosen, and they run out after phase
     * 19 for slot 0 and after phase 11 for the other slots.
     */
    public static int[] phases = new int[5];//index of frame
   
    
	private final int fieldHeight;
    public Image[] icons = new Image[2];
	
	// Slot 0 plays a larger burst animation, the other slots a smaller sparkle; phase 0 shows the still image.
	private void drawEffects2(Graphics realg) 
    {
		// The bound 5 matches the length of the static slot arrays. Those arrays are static, so
		// every instance of this canvas reads the same slot state.
		for(int p =0; p<5; p++)
		{
			// Score 1 to 4 picks a pair of still images: baseImages[2*s-2] for slot 0 and
			// baseImages[2*s-1] for the other slots, so score 3 uses [4] and [5], and baseImages
			// needs at least 8 entries. Score 0, or any value outside 0..4, draws nothing for that
			// slot. After phase 0 the effect frames are the same for every score.
			switch (playerScores[p]) {
						case 0:
							break;
						case 1:
							if(p==0){
							// The break here leaves the switch, not the for loop, so the remaining
							// slots are still drawn. Phase 0 shows only the still image and none
							// of the effect frames.
							if(phases[p]==0){
								realg.drawImage(baseImages[0],slotX[p],slotY[p], Graphics.VCENTER|Graphics.HCENTER);
								break;}
							// A ring of eight copies moves out 3 px per phase in the eight compass
							// directions, and the image index phases/4 changes every 4 phases. At
							// phase 10 it draws bgImages[2] 30 px out on each axis. The guard
							// keeps the index within bgImages[0..4], so the ring stops after phase
							// 19. It caps only the upper end, so phases[p] is expected to be
							// non-negative.
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] - phases[p] * 3,slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] + 0, slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + phases[p] * 3,slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + phases[p] * 3,slotY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] - phases[p] * 3,slotY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] - phases[p] * 3,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + 0,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] + phases[p] * 3,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							// Centre sprite for slot 0: bgImages[0] for phases 1 and 2, then a new
							// image every two phases, and nothing from phase 11 on.
							if (phases[p] < 3)
								realg.drawImage(bgImages[0] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 5)
								realg.drawImage(bgImages[1] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 7)
								realg.drawImage(bgImages[2] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 9)
								realg.drawImage(bgImages[3],slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 11)
								realg.drawImage(bgImages[4] ,slotX[p],slotY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								// This sprite sits 20 px left of centre, and its y offset
								// alternates between -20, -10 and -30 so it bobs. Its last frame
								// is at phase 11.
								if (phases[p] < 4)
									realg.drawImage(bgImages[0] ,slotX[p] - 20,slotY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 6)
									realg.drawImage(bgImages[1] ,slotX[p] - 20, slotY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[2] ,slotX[p] - 20,slotY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[3],slotX[p] -20,slotY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 12)
									realg.drawImage(bgImages[4] ,slotX[p] -20,slotY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
								
								// This sprite sits 25 px right and 135 or 125 px below centre. It
								// holds bgImages[0] through phase 5 and bgImages[3] and [4] for
								// three phases each, so its last frame is at phase 15. With the
								// ring ending at phase 19, any slot 0 phase of 20 or more draws
								// nothing.
								if (phases[p] < 6)
									realg.drawImage(bgImages[0] ,slotX[p] + 25,slotY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[1] ,slotX[p] +25,slotY[p] +135 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[2] ,slotX[p] +25,slotY[p] +125, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 13)
									realg.drawImage(bgImages[3],slotX[p] +25,slotY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 16)
									realg.drawImage(bgImages[4] ,slotX[p] +25,slotY[p] +125 , Graphics.VCENTER| Graphics.HCENTER);
						}
						else{
							// For score 1 every slot from 1 to 4 shows baseImages[1]. For scores 2
							// to 4 only slots 1 and 2 show a still image.
							if(phases[p]==0){
								realg.drawImage(baseImages[1],slotX[p],slotY[p], Graphics.VCENTER|Graphics.HCENTER);
								break;}
							// The smaller sparkle advances one image per phase, and its centre
							// sprite draws nothing from phase 6 on.
							if (phases[p] < 2)
								realg.drawImage(bgImages[0] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 3)
								realg.drawImage(bgImages[1] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 4)
								realg.drawImage(bgImages[2] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 5)
								realg.drawImage(bgImages[3],slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 6)
								realg.drawImage(bgImages[4] ,slotX[p],slotY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								// Every sprite starts on bgImages[0] at phase 1. The three offset
								// sprites hold it until phases 4, 6 and 8, so they reach their
								// later frames one after another. The last frame for these slots
								// is drawn at phase 11, and higher phases draw nothing until the
								// phase is back at 0.
								if (phases[p] < 4)
									realg.drawImage(bgImages[0] ,slotX[p] - 20,slotY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 5)
									realg.drawImage(bgImages[1] ,slotX[p] - 20, slotY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 6)
									realg.drawImage(bgImages[2] ,slotX[p] - 20,slotY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 7)
									realg.drawImage(bgImages[3],slotX[p] -20,slotY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[4] ,slotX[p] -20,slotY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
						
								// This sprite sits right and below centre, and its y alternates
								// between +35 and +25 on successive frames.
								if (phases[p] < 6)
									realg.drawImage(bgImages[0] ,slotX[p] + 25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 7)
									realg.drawImage(bgImages[1] ,slotX[p] +25,slotY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[2] ,slotX[p] +25,slotY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 9)
									realg.drawImage(bgImages[3],slotX[p] +25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[4] ,slotX[p] +25,slotY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
								
								// The mirror of the sprite above on the left side, running two
								// phases later.
								if (phases[p] < 8)
									realg.drawImage(bgImages[0] ,slotX[p] - 25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 9)
									realg.drawImage(bgImages[1] ,slotX[p] -25,slotY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[2] ,slotX[p] -25,slotY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 11)
									realg.drawImage(bgImages[3],slotX[p] -25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 12)
									realg.drawImage(bgImages[4] ,slotX[p] -25,slotY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
						}
							// Ends case 1. Without it score 1 would fall through and also draw the
							// score 2 effects.
							break;
							
						case 2:
							if(p==0){
							if(phases[p]==0){
								realg.drawImage(baseImages[2],slotX[p],slotY[p], Graphics.VCENTER|Graphics.HCENTER);
								break;}
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] - phases[p] * 3,slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] + 0, slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + phases[p] * 3,slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + phases[p] * 3,slotY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] - phases[p] * 3,slotY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] - phases[p] * 3,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + 0,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] + phases[p] * 3,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] < 3)
								realg.drawImage(bgImages[0] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 5)
								realg.drawImage(bgImages[1] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 7)
								realg.drawImage(bgImages[2] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 9)
								realg.drawImage(bgImages[3],slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 11)
								realg.drawImage(bgImages[4] ,slotX[p],slotY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								if (phases[p] < 4)
									realg.drawImage(bgImages[0] ,slotX[p] - 20,slotY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 6)
									realg.drawImage(bgImages[1] ,slotX[p] - 20, slotY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[2] ,slotX[p] - 20,slotY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[3],slotX[p] -20,slotY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 12)
									realg.drawImage(bgImages[4] ,slotX[p] -20,slotY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (phases[p] < 6)
									realg.drawImage(bgImages[0] ,slotX[p] + 25,slotY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[1] ,slotX[p] +25,slotY[p] +135 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[2] ,slotX[p] +25,slotY[p] +125, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 13)
									realg.drawImage(bgImages[3],slotX[p] +25,slotY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 16)
									realg.drawImage(bgImages[4] ,slotX[p] +25,slotY[p] +125 , Graphics.VCENTER| Graphics.HCENTER);
						}
						else{
							// For scores 2 to 4 only slots 1 and 2 show a still image. Slot 2 goes
							// through drawImageRegion instead of drawImage, and slots 3 and 4 draw
							// nothing at phase 0.
							if(phases[p]==0){
								if(p==1){
									realg.drawImage(baseImages[3],slotX[p],slotY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								if(p==2){
									drawImageRegion(realg,baseImages[3],slotX[p],slotY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								break;}
							if (phases[p] < 2)
								realg.drawImage(bgImages[0] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 3)
								realg.drawImage(bgImages[1] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 4)
								realg.drawImage(bgImages[2] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 5)
								realg.drawImage(bgImages[3],slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 6)
								realg.drawImage(bgImages[4] ,slotX[p],slotY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								if (phases[p] < 4)
									realg.drawImage(bgImages[0] ,slotX[p] - 20,slotY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 5)
									realg.drawImage(bgImages[1] ,slotX[p] - 20, slotY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 6)
									realg.drawImage(bgImages[2] ,slotX[p] - 20,slotY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 7)
									realg.drawImage(bgImages[3],slotX[p] -20,slotY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[4] ,slotX[p] -20,slotY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
						
								if (phases[p] < 6)
									realg.drawImage(bgImages[0] ,slotX[p] + 25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 7)
									realg.drawImage(bgImages[1] ,slotX[p] +25,slotY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[2] ,slotX[p] +25,slotY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 9)
									realg.drawImage(bgImages[3],slotX[p] +25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[4] ,slotX[p] +25,slotY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (phases[p] < 8)
									realg.drawImage(bgImages[0] ,slotX[p] - 25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 9)
									realg.drawImage(bgImages[1] ,slotX[p] -25,slotY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[2] ,slotX[p] -25,slotY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 11)
									realg.drawImage(bgImages[3],slotX[p] -25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 12)
									realg.drawImage(bgImages[4] ,slotX[p] -25,slotY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
						}
							break;
							
						case 3:
							if(p==0){
							if(phases[p]==0){
								realg.drawImage(baseImages[4],slotX[p],slotY[p], Graphics.VCENTER|Graphics.HCENTER);
								break;}
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] - phases[p] * 3,slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] + 0, slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + phases[p] * 3,slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + phases[p] * 3,slotY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] - phases[p] * 3,slotY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] - phases[p] * 3,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + 0,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] + phases[p] * 3,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] < 3)
								realg.drawImage(bgImages[0] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 5)
								realg.drawImage(bgImages[1] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 7)
								realg.drawImage(bgImages[2] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 9)
								realg.drawImage(bgImages[3],slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 11)
								realg.drawImage(bgImages[4] ,slotX[p],slotY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								if (phases[p] < 4)
									realg.drawImage(bgImages[0] ,slotX[p] - 20,slotY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 6)
									realg.drawImage(bgImages[1] ,slotX[p] - 20, slotY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[2] ,slotX[p] - 20,slotY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[3],slotX[p] -20,slotY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 12)
									realg.drawImage(bgImages[4] ,slotX[p] -20,slotY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (phases[p] < 6)
									realg.drawImage(bgImages[0] ,slotX[p] + 25,slotY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[1] ,slotX[p] +25,slotY[p] +135 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[2] ,slotX[p] +25,slotY[p] +125, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 13)
									realg.drawImage(bgImages[3],slotX[p] +25,slotY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 16)
									realg.drawImage(bgImages[4] ,slotX[p] +25,slotY[p] +125 , Graphics.VCENTER| Graphics.HCENTER);
						}
						else{
							// Same still-image rule as score 2, using baseImages[5].
							if(phases[p]==0){
								if(p==1){
									realg.drawImage(baseImages[5],slotX[p],slotY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								if(p==2){
									drawImageRegion(realg,baseImages[5],slotX[p],slotY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								break;}
							if (phases[p] < 2)
								realg.drawImage(bgImages[0] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 3)
								realg.drawImage(bgImages[1] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 4)
								realg.drawImage(bgImages[2] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 5)
								realg.drawImage(bgImages[3],slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 6)
								realg.drawImage(bgImages[4] ,slotX[p],slotY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								if (phases[p] < 4)
									realg.drawImage(bgImages[0] ,slotX[p] - 20,slotY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 5)
									realg.drawImage(bgImages[1] ,slotX[p] - 20, slotY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 6)
									realg.drawImage(bgImages[2] ,slotX[p] - 20,slotY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 7)
									realg.drawImage(bgImages[3],slotX[p] -20,slotY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[4] ,slotX[p] -20,slotY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
						
								if (phases[p] < 6)
									realg.drawImage(bgImages[0] ,slotX[p] + 25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 7)
									realg.drawImage(bgImages[1] ,slotX[p] +25,slotY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[2] ,slotX[p] +25,slotY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 9)
									realg.drawImage(bgImages[3],slotX[p] +25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[4] ,slotX[p] +25,slotY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (phases[p] < 8)
									realg.drawImage(bgImages[0] ,slotX[p] - 25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 9)
									realg.drawImage(bgImages[1] ,slotX[p] -25,slotY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[2] ,slotX[p] -25,slotY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 11)
									realg.drawImage(bgImages[3],slotX[p] -25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 12)
									realg.drawImage(bgImages[4] ,slotX[p] -25,slotY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
						}
							break;
							
						case 4:
							if(p==0){
							if(phases[p]==0){
								realg.drawImage(baseImages[6],slotX[p],slotY[p], Graphics.VCENTER|Graphics.HCENTER);
								break;}
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] - phases[p] * 3,slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] + 0, slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + phases[p] * 3,slotY[p] - phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + phases[p] * 3,slotY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] - phases[p] * 3,slotY[p] + 0, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] - phases[p] * 3,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4],slotX[p] + 0,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] / 4 <= 4)
								realg.drawImage(bgImages[phases[p] / 4] ,slotX[p] + phases[p] * 3,slotY[p] + phases[p] * 3, Graphics.VCENTER| Graphics.HCENTER);
							if (phases[p] < 3)
								realg.drawImage(bgImages[0] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 5)
								realg.drawImage(bgImages[1] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 7)
								realg.drawImage(bgImages[2],slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 9)
								realg.drawImage(bgImages[3] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 11)
								realg.drawImage(bgImages[4] ,slotX[p],slotY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
								
								if (phases[p] < 4)
									realg.drawImage(bgImages[0] ,slotX[p] - 20,slotY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 6)
									realg.drawImage(bgImages[1] ,slotX[p] - 20, slotY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[2],slotX[p] - 20,slotY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[3] ,slotX[p] -20,slotY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 12)
									realg.drawImage(bgImages[4] ,slotX[p] -20,slotY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (phases[p] < 6)
									realg.drawImage(bgImages[0] ,slotX[p] + 25,slotY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[1] ,slotX[p] +25,slotY[p] +135 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[2] ,slotX[p] +25,slotY[p] +125, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 13)
									realg.drawImage(bgImages[3],slotX[p] +25,slotY[p] +135, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 16)
									realg.drawImage(bgImages[4] ,slotX[p] +25,slotY[p] +125 , Graphics.VCENTER| Graphics.HCENTER);
						}
						else{
							// Same still-image rule as score 2, using baseImages[7].
							if(phases[p]==0){
								if(p==1){
									realg.drawImage(baseImages[7],slotX[p],slotY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								if(p==2){
									drawImageRegion(realg,baseImages[7],slotX[p],slotY[p], Graphics.VCENTER|Graphics.HCENTER);
								}
								break;}
							if (phases[p] < 2)
								realg.drawImage(bgImages[0] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 3)
								realg.drawImage(bgImages[1] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 4)
								realg.drawImage(bgImages[2] ,slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 5)
								realg.drawImage(bgImages[3],slotX[p],slotY[p], Graphics.VCENTER| Graphics.HCENTER);
							else if (phases[p] < 6)
								realg.drawImage(bgImages[4] ,slotX[p],slotY[p] , Graphics.VCENTER| Graphics.HCENTER);
							
							
								
								if (phases[p] < 4)
									realg.drawImage(bgImages[0] ,slotX[p] - 20,slotY[p] - 20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 5)
									realg.drawImage(bgImages[1] ,slotX[p] - 20, slotY[p] - 10, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 6)
									realg.drawImage(bgImages[2] ,slotX[p] - 20,slotY[p] -20, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 7)
									realg.drawImage(bgImages[3],slotX[p] -20,slotY[p] -30, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[4] ,slotX[p] -20,slotY[p] -20 , Graphics.VCENTER| Graphics.HCENTER);
						
								if (phases[p] < 6)
									realg.drawImage(bgImages[0] ,slotX[p] + 25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 7)
									realg.drawImage(bgImages[1] ,slotX[p] +25,slotY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 8)
									realg.drawImage(bgImages[2] ,slotX[p] +25,slotY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 9)
									realg.drawImage(bgImages[3],slotX[p] +25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[4] ,slotX[p] +25,slotY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
								
								if (phases[p] < 8)
									realg.drawImage(bgImages[0] ,slotX[p] - 25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 9)
									realg.drawImage(bgImages[1] ,slotX[p] -25,slotY[p] +35 , Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 10)
									realg.drawImage(bgImages[2] ,slotX[p] -25,slotY[p] +25, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 11)
									realg.drawImage(bgImages[3],slotX[p] -25,slotY[p] +35, Graphics.VCENTER| Graphics.HCENTER);
								else if (phases[p] < 12)
									realg.drawImage(bgImages[4] ,slotX[p] -25,slotY[p] +25 , Graphics.VCENTER| Graphics.HCENTER);
						}
							break;
							
					}
			
		

		}
		
		return;
    }
}
