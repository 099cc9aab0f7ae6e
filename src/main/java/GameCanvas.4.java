import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

public class GameCanvas extends Canvas implements Runnable, CommandListener
{
	public Image [] cannonImages=new Image[3];
	
	public boolean active3=true;
	public Image [] icons=new Image[2];
	private final int MY_W;
	private final int MY_H;
	public Image blueImage;
	public Image background;
	public Image[] effectFrames;
	public Image[] sprites;
	public Image[] titleImages;
	public Image[] bombImages;
	public boolean pauseRequested;
	public Image[] bgImages;
	public int savedY;
	
	public Image[] characterImages;
	public int holdTimer;
	public Image menuLabelSheet;
	public Image selectorSheet;
	public boolean blinkPhase;
	private int frameTicks;
	private Image groundImage;
	private Image backgroundImage2;
	private javax.microedition.lcdui.Font hudFont;
	public boolean busy;
	public boolean active;
	private InputStream resourceStream;
	public static Player bgmPlayer;
	public boolean altPose;
	public boolean aiEnabled;
	public int deathTimer;
	public Image[] backgrounds;
	public int[] bonusTimers2;
	public int screenWidth;
	public int screenHeight;
	public final int fontHeight;
	// 游戏状态
	public static int currentScreen = 6;

     public static int loadStep = 0;  	// 载入步骤
			
	/**
	 * One bit per held key, cleared in keyReleased.
	 */
	public static int keyMask = 0x000000000;
	public static int gameAction = 0x000000000;
	public static boolean bossAlive = false;
	public static boolean altWeapon = false;
	public static boolean ammoLow = false;
	public static int menuCursor = 0;	// 菜单选项	
	public static String leftSoftLabel = "";
	public static String rightSoftLabel = "";
	public static Image backgroundImage;
	public Image[] playerShotImages;
	/**
	 * Static, so all instances share these 30 bullet slots.
	 */
	public static boolean[] bulletActive = new boolean[30];
	public int[]enemyLanes;
	public static int[] bulletKind = new int[30];
	public static int[] bulletX2 = new int[30];
	public static int[] bulletY2=new int[30];
	public static int[] enemyMoveSpeed=new int[30];
	public static int level =1;//当前关卡
	public static boolean endingMode = false;
	public static Image titleImage2;
	public static Image cornerImage;
    /**
     * Each key owns one bit of keyMask, and a release clears only that bit with a mask. For
     * example, 0xfffbffff clears 0x00040000 for key 2. Key 0 clears 0x00010000, and so on up to
     * key 9, which clears 0x02000000.
     */
    public void keyReleased(int code) {
		switch(code) {
		case KEY_POUND:
			keyMask&=0xfffffff7;
			break;
		case KEY_STAR:
			keyMask&=0xfffffbff;
			break;
		// 炸弹爆破
		case KEY_NUM0:	
			keyMask&=0xfffeffff;	
			pauseRequested = false;
			break;
		case KEY_NUM1:
			keyMask&=0xfffdffff;
			break;
		// 向上
		case KEY_NUM2:
			keyMask&=0xfffbffff;
			break;
		case KEY_NUM3:
			keyMask&=0xfff7ffff;
			break;
		// 向左
		case KEY_NUM4:
			keyMask&=0xffefffff;
			altWeapon = false;
			break;
		// 蓄力攻击
		case KEY_NUM5:
			keyMask&=0xffdfffff;
			bossAlive = false;
			holdTimer = 0;
			break;
		// 向右
		case KEY_NUM6:
			keyMask&=0xffbfffff;
			ammoLow=false;
			break;
		case KEY_NUM7:		
			keyMask&=0xff7fffff;
			break;
		// 向下
		case KEY_NUM8:
			keyMask&=0xfeffffff;
			break;
		case KEY_NUM9:	
			keyMask&=0xfdffffff;	
			break;
		default:
			// Keys without a digit case map to a game action. The cursor and FIRE keys then clear
			// the same bit, and reset the same flags, as keys 2, 4, 6, 8 and 5.
			try {
				gameAction = getGameAction(code);
			}catch(Exception e) {
				// If the mapping throws, every held-key bit is dropped at once.
				keyMask=0x000000000;
			}			
			// 方向键和确认键清除与对应数字键相同的位
			switch(gameAction) {
			// These must stay in step with the NUM2/4/6/8/5 cases above, or cursor and digit input
			// will diverge.
			case UP:	keyMask&=0xfffbffff; break;	//上
			case LEFT:	keyMask&=0xffefffff; altWeapon = false; break;	//左
			case RIGHT:	keyMask&=0xffbfffff; ammoLow = false; break;	//右
			case DOWN:	keyMask&=0xfeffffff; break;		//下
			case FIRE:	keyMask&=0xffdfffff; bossAlive = false;
				holdTimer = 0; break;		//确定
			}
		};
	}
    /** 
     * 更新菜单键功能
     */
    public void updateSoftKeyLabels() {
		// 根据不同页面更新左软键文本
		switch(currentScreen) {
		case 3:
		case 4:
		case 6:
		case 9:
			leftSoftLabel = "选择";
			break;
		case 8:
			leftSoftLabel = "";
			break;
		// Screen 10 keeps whatever left label was set before.
		case 10:
			break;
		case 13:
		case 14:
			leftSoftLabel = "";
			break;
		case 15:
			leftSoftLabel = "开始";
			break;
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			leftSoftLabel = "后退";
			break;
		default:
			leftSoftLabel = "";
			break;
		}

		// 通过不同页面设置不同右软键文本
		switch(currentScreen) {
		case 3:
		case 4:
		case 5:
		case 10:
			rightSoftLabel = "返回";
			break;
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
			rightSoftLabel = "确定";
			break;
		default:
			rightSoftLabel = "";
		}
    	}


    /**
     * Returns a step from (deltaX, deltaY) toward (magnitude, stepCount), scaled by scale. The
     * axis with the longer distance always moves 9; the other gets its share by integer division.
     * For example, from (0,0) to (30,10) with scale 2: x moves 9, y moves 10*9/30 = 3, giving {18,
     * 6}.
     */
    public int[] computeStepVector(int deltaX, int deltaY, int magnitude, int stepCount, int scale) {
        int velX = 0;
        int velY = 0;
        int base = 9;

        // The divisor is always the strictly larger distance, so it can never be zero here.
        if (Math.abs(deltaX - magnitude) > Math.abs(deltaY - stepCount)) {
            velX = (magnitude < deltaX) ? -base : base;
            velY = (stepCount < deltaY) ?
                    -(Math.abs(deltaY - stepCount) * base / Math.abs(deltaX - magnitude)) :
                    (Math.abs(deltaY - stepCount) * base / Math.abs(deltaX - magnitude));
        } else if (Math.abs(deltaX - magnitude) < Math.abs(deltaY - stepCount)) {
            velY = (stepCount < deltaY) ? -base : base;
            velX = (magnitude < deltaX) ?
                    -(Math.abs(deltaX - magnitude) * base / Math.abs(deltaY - stepCount)) :
                    (Math.abs(deltaX - magnitude) * base / Math.abs(deltaY - stepCount));
        } else {
            velY = (stepCount < deltaY) ? -base : base;
            velX = (magnitude < deltaX) ? -base : base;
        }

        return new int[]{velX * scale, velY * scale};
    }

    

    /**
     * Every call toggles blinkPhase, so the selector arrows appear on alternate paints only.
     */
    private void paintHud(Graphics graphics) {
        loadTitleImages();
        
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        graphics.setClip(0, 0, getWidth(), getHeight());
        
        // 绘制主界面
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(cornerImage, screenWidth - 30, 25, Graphics.TOP | Graphics.HCENTER);
        
        drawAnimationFrame(graphics);
        graphics.drawImage(titleImage2, screenWidth >> 1, 30, Graphics.TOP | Graphics.HCENTER);
        
        // The label sheet holds 13-pixel rows. When busy, row 78 takes index 0 and every other
        // label moves down one index, so the menu has six entries instead of five.
        if (!busy) {
            switch(menuCursor) {
                case 0:
                    // Labels are 53 pixels wide and centred. On a 176-pixel-wide screen the x
                    // position is (176-53)/2 = 61.
                    graphics.drawRegion(menuLabelSheet, 0, 0, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 1:
                    graphics.drawRegion(menuLabelSheet, 0, 13, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 2:
                    graphics.drawRegion(menuLabelSheet, 0, 26, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 3:
                    // altPose picks row 52 instead of row 39 for the same menu slot.
                    if (altPose) {
                        graphics.drawRegion(menuLabelSheet, 0, 52, 53, 13, Sprite.TRANS_NONE, 
                                (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    } else {
                        graphics.drawRegion(menuLabelSheet, 0, 39, 53, 13, Sprite.TRANS_NONE, 
                                (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    }
                    break;
                case 4:
                    graphics.drawRegion(menuLabelSheet, 0, 65, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
            }
        } else {
            switch(menuCursor) {
                case 0:
                    graphics.drawRegion(menuLabelSheet, 0, 78, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 1:
                    graphics.drawRegion(menuLabelSheet, 0, 0, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 2:
                    graphics.drawRegion(menuLabelSheet, 0, 13, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 3:
                    graphics.drawRegion(menuLabelSheet, 0, 26, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
                case 4:
                    if (altPose) {
                        graphics.drawRegion(menuLabelSheet, 0, 52, 53, 13, Sprite.TRANS_NONE, 
                                (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    } else {
                        graphics.drawRegion(menuLabelSheet, 0, 39, 53, 13, Sprite.TRANS_NONE, 
                                (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    }
                    break;
                case 5:
                    graphics.drawRegion(menuLabelSheet, 0, 65, 53, 13, Sprite.TRANS_NONE, 
                            (screenWidth - 53) / 2, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
                    break;
            }
        }
        
        // 选择箭头闪烁
        blinkPhase = !blinkPhase;
        if (blinkPhase) {
            graphics.drawRegion(selectorSheet, 0, 0, 8, 13, Sprite.TRANS_NONE, 
                    49, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
            // The right arrow sits 4 pixels past the label, at 61+53+4 = 118 on a 176-pixel-wide
            // screen. The left arrow uses a fixed x of 49.
            graphics.drawRegion(selectorSheet, 8, 0, 8, 13, Sprite.TRANS_NONE, 
                    (screenWidth - 53) / 2 + 53 + 1 + 3, screenHeight - 30 - 10, Graphics.TOP | Graphics.LEFT);
        }
    }
    
    /**
     * frameTicks is only read here. Below 20 it shows the first image and below 40 the second. At
     * 40 and 41 it switches to screen 0, and from 42 it drops both images before switching to
     * screen 2.
     */
    private void paintSplash(Graphics graphics) {
        loadTitleImages();
        
        try {
            // Images load once and are kept across paints until the final branch releases them.
            if (groundImage == null) {
                groundImage = Image.createImage("/net.png");
            }
            if (backgroundImage2 == null) {
                backgroundImage2 = Image.createImage("/sp.png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        hudFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        graphics.setFont(hudFont);
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        
        if (frameTicks < 20) {
            graphics.setColor(255, 0, 0);
            graphics.drawImage(groundImage, (getWidth() - groundImage.getWidth()) / 2, 
                    (getHeight() - groundImage.getHeight()) / 2, 0);
        } else if (frameTicks < 40) {
            graphics.setColor(255, 0, 0);
            graphics.drawImage(backgroundImage2, (getWidth() - backgroundImage2.getWidth()) / 2, 
                    (getHeight() - backgroundImage2.getHeight()) / 2, 0);
        } else if (frameTicks < 42) {
            changeScreen(0);
        } else {
            groundImage = null;
            backgroundImage2 = null;
            System.gc();
            changeScreen(2);
        }
    }
    
    /**
     * Walks all 30 slots of the shared parallel bullet arrays. enemyLanes must hold at least 30
     * entries, and playerShotImages at least 23.
     */
    private void paintSprites(Graphics graphics) {
        for (int i = 0; i < 30; i++) {
            if (bulletActive[i]) {
                // Kinds 0, 1, 21 and 22 use the image at the index equal to the kind. Kinds 2 to 4
                // animate over four images each.
                switch(bulletKind[i]) {
                    case 0: 
                        graphics.drawImage(playerShotImages[bulletKind[i]], 
                                bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 1: 
                        graphics.drawImage(playerShotImages[bulletKind[i]], 
                                bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 2: 
                        // The per-slot counter advances before the test. It shows frames 1 to 4 of
                        // the group, and at 5 resets to 0 and redraws frame 1. The first frame
                        // therefore appears twice per cycle.
                        enemyLanes[i]++;
                        if(enemyLanes[i] < 2) {
                            graphics.drawImage(playerShotImages[5], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(enemyLanes[i] < 3) {
                            graphics.drawImage(playerShotImages[6], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(enemyLanes[i] < 4) {
                            graphics.drawImage(playerShotImages[7], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(enemyLanes[i] < 5) {
                            graphics.drawImage(playerShotImages[8], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else {
                            enemyLanes[i] = 0;
                            graphics.drawImage(playerShotImages[5], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        }
                        break;
                    case 3: 
                        enemyLanes[i]++;
                        if(enemyLanes[i] < 2) {
                            graphics.drawImage(playerShotImages[9], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(enemyLanes[i] < 3) {
                            graphics.drawImage(playerShotImages[10], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(enemyLanes[i] < 4) {
                            graphics.drawImage(playerShotImages[11], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(enemyLanes[i] < 5) {
                            graphics.drawImage(playerShotImages[12], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else {
                            enemyLanes[i] = 0;
                            graphics.drawImage(playerShotImages[9], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        }
                        break;
                    case 4: 
                        enemyLanes[i]++;
                        if(enemyLanes[i] < 2) {
                            graphics.drawImage(playerShotImages[13], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(enemyLanes[i] < 3) {
                            graphics.drawImage(playerShotImages[14], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(enemyLanes[i] < 4) {
                            graphics.drawImage(playerShotImages[15], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else if(enemyLanes[i] < 5) {
                            graphics.drawImage(playerShotImages[16], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        } else {
                            enemyLanes[i] = 0;
                            graphics.drawImage(playerShotImages[13], 
                                    bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        }
                        break;
                    case 21: 
                        graphics.drawImage(playerShotImages[bulletKind[i]], 
                                bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 22: 
                        graphics.drawImage(playerShotImages[bulletKind[i]], 
                                bulletX2[i] + 3, bulletY2[i] - 10, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                }
            } else {
                // An inactive slot plays a two-frame effect at its last position. Jumping to 3
                // after the second frame stops further drawing until something else resets the
                // counter.
                enemyMoveSpeed[i]++;
                if(enemyMoveSpeed[i] == 1) {
                    graphics.drawImage(effectFrames[0], bulletX2[i], bulletY2[i], 0);
                } else if(enemyMoveSpeed[i] == 2) {
                    graphics.drawImage(effectFrames[1], bulletX2[i], bulletY2[i], 0);
                    enemyMoveSpeed[i] = 3;
                }
            }
        }
    }
    
    private void paintAbout(Graphics graphics) {
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(255, 255, 255);
        int yy = 10;
        graphics.setColor(255, 255, 255);
        graphics.drawString("关于", screenWidth / 2, yy, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("发行:示例游戏", screenWidth / 2, (yy + fontHeight + 10), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("客服热线", screenWidth / 2, (yy + fontHeight * 2 + 10), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("10000000000", screenWidth / 2, (yy + fontHeight * 3 + 10), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("客服邮箱", screenWidth / 2, (yy + fontHeight * 4 + 10), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("service@publisher.example", screenWidth / 2, (yy + fontHeight * 5 + 10), Graphics.TOP | Graphics.HCENTER);
    }
    
    private void paintHelp(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        int yy = 3;
        graphics.setColor(255, 255, 255);
        graphics.drawString("游戏玩法和键位控制", screenWidth / 2, yy, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("2或上：向上移动", screenWidth / 2, (yy + fontHeight), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("4或左：向左移动", screenWidth / 2, (yy + fontHeight * 2), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("6或右：向右移动", screenWidth / 2, (yy + fontHeight * 3), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("8或下：向下移动", screenWidth / 2, (yy + fontHeight * 4), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("长按5或确认：蓄力攻击", screenWidth / 2, (yy + fontHeight * 5), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("0：炸弹爆破", screenWidth / 2, (yy + fontHeight * 6), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("游戏中按右键暂停", screenWidth / 2, (yy + fontHeight * 7), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("按左键返回主菜单", screenWidth / 2, (yy + fontHeight * 8), Graphics.TOP | Graphics.HCENTER);
    }
    private void paintProgressBar(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        
        graphics.setColor(0xffa800);
        graphics.drawRect((getWidth() - 100) / 2, (getHeight() - 48) / 2 + 48 + 10, 100, 8);
        
        graphics.setColor(0xffa800);
        // The fill starts 2 pixels inside the 100-pixel outline. At loadStep 22 its width is
        // 16*99/16-2 = 97. At loadStep 6 or below the width is zero or negative, and fillRect then
        // draws nothing.
        graphics.fillRect((getWidth() - 100) / 2 + 2, (getHeight() - 48) / 2 + 60, (loadStep - 6) * 99 / 16 - 2, 5);
        graphics.setColor(0Xffffff);
    }

    private void paintLoading(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
        graphics.setColor(0x808080);
        // The grey copy is drawn one pixel lower, before the white one, to act as a shadow.
        graphics.drawString("请稍等", screenWidth / 2, screenHeight / 2 - 5 + 1 - 2 - fontHeight + 1, Graphics.TOP | Graphics.HCENTER);
        graphics.setColor(0Xffffff);
        graphics.drawString("请稍等", screenWidth / 2, screenHeight / 2 - 5 + 1 - 2 - fontHeight, Graphics.TOP | Graphics.HCENTER);
        graphics.setColor(0xffa800);
        graphics.drawRect(screenWidth / 2 - 50 + 1, screenHeight / 2 - 5 + 1, 101, 7);
        graphics.setColor(0xffa800);
        // At loadStep 23 the fill width is 23*99/23-1 = 98, which fits inside the 101-pixel
        // outline.
        graphics.fillRect(screenWidth / 2 - 50 + 3, screenHeight / 2 - 5 + 3, loadStep * 99 / 23 - 1, 4);
        graphics.setColor(0Xffffff);
    }
    /**
     * Two copies of a 220-pixel-high background are stacked and moved down 4 pixels per paint.
     * Each level uses its own pair of offsets in bonusTimers2, so it needs at least 8 entries. Any
     * other level draws only the white fill.
     */
    private void paintScrolling(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        
        // 两张背景首尾相接循环滚动
        if (level == 1) {
            graphics.drawImage(backgrounds[0], 0, bonusTimers2[0], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backgrounds[0], 0, bonusTimers2[1] - 220, Graphics.TOP | Graphics.LEFT);
            
            // Only level 1 freezes the scroll while aiEnabled is set, so the background holds
            // still during the intro sequence.
            if (aiEnabled == false) {
                bonusTimers2[0] += 4;
                bonusTimers2[1] += 4;
            }
            
            // The first copy wraps from 220 back to -220. The second is drawn 220 higher and wraps
            // when its drawn position reaches 220, so the two never leave a gap.
            if (bonusTimers2[0] >= 220) {
                bonusTimers2[0] = -220;
            }
            if (bonusTimers2[1] - 220 >= 220) {
                bonusTimers2[1] = 0;
            }
        } else if (level == 2) {
            graphics.drawImage(backgrounds[1], 0, bonusTimers2[2], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backgrounds[1], 0, bonusTimers2[3] - 220, Graphics.TOP | Graphics.LEFT);
            bonusTimers2[2] += 4;
            bonusTimers2[3] += 4;
            
            if (bonusTimers2[2] >= 220) {
                bonusTimers2[2] = -220;
            }
            if (bonusTimers2[3] - 220 >= 220) {
                bonusTimers2[3] = 0;
            }
        } else if (level == 3) {
            graphics.drawImage(backgrounds[2], 0, bonusTimers2[4], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backgrounds[2], 0, bonusTimers2[5] - 220, Graphics.TOP | Graphics.LEFT);
            bonusTimers2[4] += 4;
            bonusTimers2[5] += 4;
            
            if (bonusTimers2[4] >= 220) {
                bonusTimers2[4] = -220;
            }
            if (bonusTimers2[5] - 220 >= 220) {
                bonusTimers2[5] = 0;
            }
        } else if (level == 4) {
            graphics.drawImage(backgrounds[3], 0, bonusTimers2[6], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backgrounds[3], 0, bonusTimers2[7] - 220, Graphics.TOP | Graphics.LEFT);
            bonusTimers2[6] += 4;
            bonusTimers2[7] += 4;
            
            if (bonusTimers2[6] >= 220) {
                bonusTimers2[6] = -220;
            }
            if (bonusTimers2[7] - 220 >= 220) {
                bonusTimers2[7] = 0;
            }
        }
       
	}
    /**
     * Runs only while aiEnabled is set and endingMode is clear. One paint is one frame of
     * deathTimer.
     */
    private void paintIntro(Graphics graphics) {
	    if(aiEnabled == true && endingMode == false) {
	        // 绘制黑边效果
	        if(deathTimer > 5 && deathTimer < 16) {
	            graphics.setColor(0);
	            graphics.fillRect(0, 0, screenWidth, (deathTimer - 5) * 4);
	            graphics.fillRect(0, screenHeight - (deathTimer - 5) * 4, screenWidth, 40);
	        } else if(deathTimer > 5) {
	            graphics.setColor(0);
	            graphics.fillRect(0, 0, screenWidth, 20);
	            graphics.fillRect(0, screenHeight - 20, screenWidth, 20);
	        }
	        
	        // 按帧数分阶段绘制
	        deathTimer++;
	        if(deathTimer < 5) {
	            graphics.drawImage(titleImages[0], screenWidth / 2, (screenHeight - titleImages[0].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	            // The clip limits drawing to the left half of the character sheet's width, centred
	            // horizontally.
	            graphics.setClip(screenWidth / 2 - characterImages[0].getWidth() / 4, 
	                    (screenHeight - characterImages[0].getHeight() / 2) / 2, 
	                    characterImages[0].getWidth() / 2, characterImages[0].getHeight());
	            graphics.drawImage(characterImages[0], screenWidth / 2 - characterImages[0].getWidth() / 4, 
	                    (screenHeight - characterImages[0].getHeight() / 2) / 2, 0);
	        } else if(deathTimer < 9) {
	            graphics.drawImage(titleImages[1], screenWidth / 2, (screenHeight - titleImages[1].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	        } else if(deathTimer < 11) {
	            graphics.drawImage(titleImages[1], screenWidth / 2, (screenHeight - titleImages[1].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	            graphics.drawImage(sprites[0], 20, 80, 0);
	        } else if(deathTimer < 13) {
	            graphics.drawImage(titleImages[1], screenWidth / 2, (screenHeight - titleImages[1].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	            graphics.drawImage(sprites[0], 20, 80, 0);
	            graphics.drawImage(sprites[1], 80, 30, 0);
	        } else if(deathTimer < 15) {
	            graphics.drawImage(titleImages[1], screenWidth / 2, (screenHeight - titleImages[1].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	            graphics.drawImage(sprites[0], 20, 80, 0);
	            graphics.drawImage(sprites[1], 80, 30, 0);
	            graphics.drawImage(sprites[2], 130, 80, 0);
	        } else if(deathTimer < 45) {
	            // 随机位置绘制爆炸图片
	            graphics.drawImage(bombImages[0], randomInt(30), randomInt(30), 0);
	            graphics.drawImage(bombImages[1], randomInt(100), randomInt(100), 0);
	            graphics.drawImage(bombImages[2], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[randomInt(3)], randomInt(100), randomInt(100), 0);
	            graphics.drawImage(bombImages[randomInt(3)], randomInt(100), randomInt(100), 0);
	            graphics.drawImage(bombImages[randomInt(3)], randomInt(100), randomInt(100), 0);
	            graphics.drawImage(bombImages[3], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[3], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[3], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[0], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[0], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(bombImages[0], randomInt(200), randomInt(200), 0);
	            graphics.drawImage(titleImages[1], screenWidth / 2, (screenHeight - titleImages[1].getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	        } else {
	            // 结束
	            deathTimer = 0;
	            aiEnabled = false;
	        }
	    }
	}
}
