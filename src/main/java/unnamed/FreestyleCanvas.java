/*
 * Runs a motorcycle ramp-jump game on a MIDP full-screen Canvas, kept as one shared instance whose
 * constructor starts a background loop. Each loop tick (about every 20 ms) runs control(), which
 * moves the bike through numbered states (estado) for approach, take-off ramp, flight, landing,
 * crash or success, and turns the chosen pose number (fig) into a sprite-sheet cell. paint() draws
 * the scrolling scenery, ramps, bike, score bars and end-of-jump banners into an off-screen image
 * from those fields, then copies it to the screen. The key handlers change speed before take-off,
 * pick tricks by tapping or holding keys 1–6 in the air, pause, and on FIRE move on to the next
 * jump, the next scene or the end of the game. newGame(), then newsalto() for each jump, must run
 * before the loop has any jump to simulate. The game thread and the UI event thread read and write
 * all these fields directly.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FreestyleCanvas extends Canvas implements Runnable
{

    /**
     * Frame period for run(): after each tick the loop sleeps what is left of this many
     * milliseconds, so 20 allows at most 50 ticks a second. Motion, flight time and trick lengths
     * are all counted in ticks, so changing this value changes how fast the game plays.
     */
    public int MS_PER_FRAME = 20; //50 fps

    /**
     * control() repaints only on every repintarCada-th tick unless the jump has reached a final
     * state. With 20 ms ticks and a value of 5, that is one repaint every 100 ms during normal
     * play.
     */
    private int repintarCada = 5;

    // Informacion del terreno
    private int SUELO = 128;

    // Informacion de imagenes
    private final int VALOR = 64;
    private final int AGUJAX = 6;
    private final int AGUJAY = 3;
    
    /**
     * Frame sizes of the four bike sprite sheets. paint() clips to one frame of this size and
     * shifts the whole sheet by coordx*width and coordy*height so that only one cell shows.
     * control() also uses MOTO1ANCHO as the bike length: the ramp checks test the front of the
     * bike at ejex+MOTO1ANCHO.
     */
    private final int MOTO1ANCHO = 35;
    private final int MOTO1ALTO = 34;
    private final int MOTO2ANCHO = 58;
    private final int MOTO2ALTO = 36;
    private final int MOTO3ANCHO = 43;
    private final int MOTO3ALTO = 47;
    private final int MOTO4ANCHO = 56;
    private final int MOTO4ALTO = 34;
    /**
     * Height in pixels of each of the two stacked score bars at the top of the screen. control()
     * also adds BARRA-2 to velx in its horizontal speed terms, so changing this value changes how
     * fast the bike moves.
     */
    private final int BARRA = 12;


    private char [] pausado = {'P','A','U','S','E'};
    private char [] sup1 = {'T','R','A','I','N','I','N','G'};
    private char [] sup2 = {'L','A','S',' ','V','E','N','T','A','S'};
    private char [] sup3 = {'E','S','T','A','D','I','O',' ','D','O','M'};
    private char [] sup4 = {'T','H','E',' ','B','I','G',' ','J','U','M','P'};
    private char [] sup5 = {'B','I','G',' ','C','A','N','Y','O','N'};
    private char [] sup6 = {'P','R','E','S','S',' ','O','K'};
    private char [] sup7 = {'G','A','M','E',' ','O','V','E','R'};
    private char [] sup8 = {'W','O','N',' ','P','L','A','Y','E','R',' ','1'};
    private char [] sup9 = {'W','O','N',' ','P','L','A','Y','E','R',' ','2'};
    private char [] sup10 = {'D','R','A','W'};
    private char [] sup11 = {'P','A','S','S',' ','L','E','V','E','L'};
    private char [] sup12 = {'Y','O','U',' ','W','I','N'};
    private char [] sup13 = {'P','L','A','Y','E','R',' ','1'};
    private char [] sup14 = {'P','L','A','Y','E','R',' ','2'};
    /**
     * The first five entries are the scene titles, indexed by escena-1 on the intro screen. The
     * rest are drawn directly by their own array names (sup6 to sup14) in paint's banners and
     * player labels.
     */
    private char [][] sup = 
    {
        sup1,
        sup2,
        sup3,
        sup4,
        sup5,
        sup6,
        sup7,
        sup8,
        sup9,
        sup10,
        sup11,
        sup12,
        sup13,
        sup14,
    };

    private char [] saltar1 = {'N','O',' ','H','A','N','D','E','R'};
    private char [] saltar2 = {'T','A','B','L','E',' ','T','O','P'};
    private char [] saltar3 = {'N','O',' ','F','O','O','T','E','R'};
    private char [] saltar4 = {'S','U','P','E','R','M','A','N'};
    private char [] saltar5 = {'H','A','R','T',' ','A','T','A','C','K'};
    private char [] saltar6 = {'M','C',' ','M','E','T','Z'};
    private char [] saltar7 = {'R','O','C','K',' ','S','O','L','I','D'};
    private char [] saltar8 = {'B','L','A','C','K','F','L','I','P'};
    private char [] saltar9 = {'N','O','T','H','I','N','G'};
    private char [] saltar10 = {'D','O','B','L','E',' ','G','R','A','B'};
    private char [] saltar11 = {'H','E','L','I','C','O','P','T','E','R'};
    private char [] saltar12 = {'C','O','R','D','O','B','A'};
    /**
     * Trick names indexed by saltos-1 for saltos 1 to 12. paint() shows the name only after a
     * successful landing (estado 10), and it checks the range before indexing.
     */
    private char [][] saltar = 
    {
        saltar1,
        saltar2,
        saltar3,
        saltar4,
        saltar5,
        saltar6,
        saltar7,
        saltar8,
        saltar9,
        saltar10,
        saltar11,
        saltar12,
    };

    private char [] supa1 = {'M','i','n','i','m','a','l',' ','p','u','n','c','t',':','1','0','0'};
    private char [] supas1 = {'V','e','l','.',':','5','0','-','9','0',' ',' ','B','o','n','u','s',':','1','0'};
    private char [] supa2 = {'M','i','n','i','m','a','l',' ','p','u','n','c','t',':','1','5','0'};
    private char [] supas2 = {'V','e','l','.',':','7','0','-','9','0',' ',' ','B','o','n','u','s',':','2','0'};
    private char [] supa3 = {'M','i','n','i','m','a','l',' ','p','u','n','c','t',':','2','0','0'};
    private char [] supas3 = {'V','e','l','.',':','6','0','-','8','0',' ',' ','B','o','n','u','s',':','3','0'};
    private char [] supa4 = {'M','i','n','i','m','a','l',' ','p','u','n','c','t',':','3','0','0'};
    private char [] supas4 = {'V','e','l','.',':','9','0','-','1','1','0',' ',' ','B','o','n','u','s',':','4','0'};
    private char [] supa5 = {'M','i','n','i','m','a','l',' ','p','u','n','c','t',':','4','0','0'};
    private char [] supas5 = {'V','e','l','.',':','1','1','0','-','1','2','0',' ',' ','B','o','n','u','s',':','5','0'};
    /**
     * Indexed by escena-1. The minimal points must be kept in step with the pass thresholds in
     * paint() and keyPressed(). The velocity ranges in supas must be kept in step with the
     * minVel/maxVel pairs that run() passes to control().
     */
    private char [][] supa =
    {
        supa1,
        supa2,
        supa3,
        supa4,
        supa5,
    };

    private char [][] supas =
    {
        supas1,
        supas2,
        supas3,
        supas4,
        supas5,
    };

    /**
     * The single instance returned by getFreestyleCanvas. run() sets it back to null when a game
     * ends, so the next call builds a new canvas with a new loop thread.
     */
    private static FreestyleCanvas freestyleCanvas;
    /**
     * Stops run()'s loop. It is set only by run() itself after a game has finished.
     */
    public boolean exit = false;
    /**
     * totales is the running total across all scenes in modo 0 (sumScore can add to it too).
     * escena (1–5) selects ramp geometry, scenery and the landing speed window. fig is the pose
     * chosen by control(); motofig, coordx and coordy are the sprite sheet and cell derived from
     * it.
     */
    int totales = 0, nivel, escena, coordy, coordx, motofig, fig;
    /**
     * salto stays true while a jump is being simulated; run() calls control() only while it holds.
     * finNivel makes paint's end-of-jump block run once per jump. first and caida give the
     * two-frame crash animation. finJuego makes run() end the game.
     */
    boolean  finJuego, finNivel, pause, forzar, inicio, first, caida, salto;

    public boolean listo;
    private Freestyle midlet;
    private SoundManager soundManager;

    /**
     * ejex is the bike's world x, which also scrolls the scenery; ejey is its height above the
     * ground. tiempo counts ticks in the air and drives the flight parabola. velx is the speed.
     * pulsado holds the airborne tick at which a trick key was pressed, -1 once the trick is
     * committed, or -2 for a premature release. saltos is the trick code: 0 for none, 1–6 for a
     * tapped key, 7–12 for a held key. contasalto is the trick's progress in ticks.
     */
    int vidas, puntos1, puntos2, modo, acux, acuy, salva, ejex, ejey, estado, turno, velx, tecla, tiempo, reloj, contasalto, pulsado, saltos, contareloj;
    public boolean changed;
    /**
     * Loaded once in the constructor. An IOException is swallowed, which leaves that field null.
     */
    private Image gradas, suelo, suelo1, suelo2, suelo3, moto1, moto2, moto3, moto4, callejon, rampa1, rampa2, cuenta, semaforo, logo, publico1, roca, roca1, cartel, valla;

    /**
     * desfaseRampa1 and desfaseRampa2 are horizontal offsets into the ramp images that select
     * which slice each scene shows.
     */
    int total1, total2, desfaseRampa1, desfaseRampa2, color;
    Font lastFont, fuente;
    /**
     * paint() saves the clip rectangle of the off-screen graphics here and restores it after each
     * clipped draw. Every sprite draw narrows the clip to a single frame, so skipping the restore
     * would cut off whatever is drawn next.
     */
    int clipX, clipY, clipW, clipH;
    /**
     * tiempo1 is the airborne tick at which the first trick key was pressed, and tiempo2 is the
     * tick at which the trick animation finished. control() compares their difference with a limit
     * for each trick when the bike lands.
     */
    int linea, fotograma, tiempo1, tiempo2, tiempoglobal, tiempoaux;
    long tiempoglobal1, tiempoaux1;
    /**
     * Ramp geometry for each scene in world x, set by newsalto(). INIRAMPA1 and RAMPA1A are the
     * start and width of the take-off ramp. INIRAMPA2 and RAMPA2A are the start and width of the
     * landing ramp. CORTERAMPA2 is a flat top at the front of the landing ramp, and only scene 1
     * has a non-zero one.
     */
    int CORTERAMPA2, RAMPA1A, RAMPA2A, INIRAMPA1, INIRAMPA2;
    /**
     * True while the modo 0 intro screen for a scene is shown. paint() draws only that screen, and
     * the next FIRE clears it and starts the first jump of the scene.
     */
    boolean cuentame;

    /**
     * Lazy singleton. The arguments only matter on the call that creates the instance; later calls
     * return the existing canvas and ignore them. Because the constructor starts the loop thread,
     * the first call also starts the game loop.
     */
    public static FreestyleCanvas getFreestyleCanvas( Freestyle midlet, SoundManager soundManager )
    {
        if( freestyleCanvas == null )
            freestyleCanvas = new FreestyleCanvas( midlet, soundManager );
        return freestyleCanvas;
    }

// CONSTRUCTOR ***************************************************************************************************************
    private FreestyleCanvas( Freestyle midlet, SoundManager soundManager )
    {
        // Switched to full screen before the canvas size is read below, so the off-screen buffer
        // is sized for the full-screen area.
        setFullScreenMode( true );
        this.midlet = midlet; 
        nivel = midlet.nivel;
        modo = midlet.modo;
        // Each jump reads its scene from escena, which starts at the midlet's chosen level.
        // newGame() reloads these three values.
        escena = midlet.nivel;


        // Every drawing call goes into this buffer. paint() copies it to the screen in one
        // drawImage, so a partly drawn frame never shows.
        this.offImage = Image.createImage( this.getWidth(), this.getHeight() );
        this.offGrfx = offImage.getGraphics();

///... Carga imagenes
        try { suelo = Image.createImage( "/fondo.png"); } catch (IOException e) { }
        try { rampa1 = Image.createImage( "/rampa1.png"); } catch (IOException e) { }
        try { rampa2 = Image.createImage( "/rampa2.png"); } catch (IOException e) { }
        try { cuenta = Image.createImage("/cuenta.png"); } catch (IOException e) { }
        try { semaforo = Image.createImage("/semaforo.png"); } catch (IOException e) { }
        try { moto1 = Image.createImage("/moto1.png"); } catch (IOException e) { }
        try { moto2 = Image.createImage("/moto2.png"); } catch (IOException e) { }
        try { moto3 = Image.createImage("/moto3.png"); } catch (IOException e) { }
        try { moto4 = Image.createImage("/moto4.png"); } catch (IOException e) { }
        try { gradas = Image.createImage("/gradas.png"); } catch (IOException e) { }
        try { suelo1 = Image.createImage("/suelo1.png"); } catch (IOException e) { }
        try { suelo2 = Image.createImage("/suelo2.png"); } catch (IOException e) { }
        try { suelo3 = Image.createImage("/suelo3.png"); } catch (IOException e) { }
        try { callejon = Image.createImage("/callejon.png"); } catch (IOException e) { }
        try { logo = Image.createImage("/logo.png"); } catch (IOException e) { }
        try { publico1 = Image.createImage("/publico1.png"); } catch (IOException e) { }
        try { roca = Image.createImage("/roca.png"); } catch (IOException e) { }
        try { roca1 = Image.createImage("/roca1.png"); } catch (IOException e) { }
        try { valla = Image.createImage("/valla.png"); } catch (IOException e) { }
        try { cartel = Image.createImage("/cartel.png"); } catch (IOException e) { }

                
        this.soundManager = soundManager;
        // The thread is started last, after every field is set. Until newGame() runs, salto is
        // false and finJuego is false, so the loop only ticks and sleeps.
        Thread theDrawingThread = new Thread( this );
        theDrawingThread.start();
    }

// PUNTOS ********************************************************************************************************************
    public int getScore()
    {
        return totales;
    }

    public void sumScore( int p )
    {
        totales += p;
    }

// JUGAR *********************************************************************************************************************
    public void play()
    {
        changed = true;
        pause = false;
    }

// PAUSA *********************************************************************************************************************
    public void pause()
    {
        pause = true;
    }

// NUEVO JUEGO ***************************************************************************************************************
    public void newGame()
    {
        // linea is reset here, but control() and paint() never read it.
        linea = 10;
        nivel = midlet.nivel;
        modo = midlet.modo;
        escena = midlet.nivel;

        puntos1 = 0;
        puntos2 = 0;
        totales = 0;
        cuentame = true;

        vidas = 0;
        // Set to 2 so that the first newsalto() switches it to 1 and player 1 jumps first in
        // two-player mode.
        turno = 2;

        // cuentame was set to true just above, so this reduces to modo != 0. In modo 0 the first
        // jump is delayed until FIRE dismisses the intro screen; modo -2 starts no jump at all.
        if( modo > -2 )
            if( !cuentame || modo != 0 )
                newsalto();

        startGame();
    }

// NUEVO SALTO ***************************************************************************************************************
    public void newsalto()
    {
        // In scene 1 the landing ramp starts at 698 with a 60 px flat top (CORTERAMPA2), and its
        // slope ends at 698+111 = 809. In control() the flat top gives the extra states 3 and 7.
        if( escena == 1 )
        {
            CORTERAMPA2 = 60;
            RAMPA1A = 56;
            RAMPA2A = 111;
            INIRAMPA1 = 600;
            INIRAMPA2 = 698;
            desfaseRampa1 = 0;
            desfaseRampa2 = 0;
        }

        if( escena == 2 )
        {
            CORTERAMPA2 = 0;
            RAMPA1A = 56;
            RAMPA2A = 57;
            INIRAMPA1 = 600;
            INIRAMPA2 = 758;
            desfaseRampa1 = 0;
            desfaseRampa2 = 111;
        }

        if( escena == 3 )
        {
            CORTERAMPA2 = 0;
            RAMPA1A = 57;
            RAMPA2A = 55;
            INIRAMPA1 = 600;
            INIRAMPA2 = 730;
            desfaseRampa1 = 168;
            desfaseRampa2 = 277;
        }

        if( escena == 4 )
        {
            CORTERAMPA2 = 0;
            RAMPA1A = 55;
            RAMPA2A = 54;
            INIRAMPA1 = 600;
            INIRAMPA2 = 818;
            desfaseRampa1 = 113;
            desfaseRampa2 = 223;
        }

        if( escena == 5 )
        {
            CORTERAMPA2 = 0;
            RAMPA1A = 55;
            RAMPA2A = 52;
            INIRAMPA1 = 600;
            INIRAMPA2 = 855;
            desfaseRampa1 = 56;
            desfaseRampa2 = 168;
        }

        fotograma = 0;
        // -2 means no key is held. keyReleased() sets the same value.
        tecla = -2;
        // Every jump starts at 10, which is also the lowest speed that key 8 can bring it down to.
        velx = 10;
        // The bike starts at world x 20, so its front is at 55 and it rolls 545 px before reaching
        // the take-off ramp at 600 in every scene.
        ejex = 20;
        estado = 0;
        tiempo = 0;
        reloj = 0;
        acux = 0;
        acuy = 0;
        contasalto = 0;
        contareloj = 0;
        pulsado = 0;
        saltos = 0;
        finNivel = false;
        pause = false;
        // first and caida drive the two-frame crash animation: the first crash tick shows pose 23,
        // the second shows pose 22 and clears caida, and that ends the jump.
        inicio = true;
        first = true;
        changed = true;
        listo = false;
        caida = true;
        salto = true;

        tiempo1 = 0;
        tiempo2 = 0;
        tiempoglobal = 0;
        tiempoaux = 0;
        tiempoglobal1 = 0;
        tiempoaux1 = 0;
        salva = 0;

        // In modo 0, vidas counts jumps. In the other modes turno alternates and vidas rises only
        // when turno goes from 2 to 1, so it counts rounds. Example: after newGame (turno 2) the
        // jumps run P1 with vidas 1, P2 with vidas 1, P1 with vidas 2, and so on.
        if( modo == 0 )
            vidas++;
        else
        {
            if( turno == 2 )
                {
                turno = 1;
                vidas++;
                }
            else
                turno = 2;
        }
    }

// EMPEZAR JUEGO **************************************************************************************************************
    public void startGame()
    {
        finJuego = false;
        Runtime.getRuntime().gc();
        if( modo > -2 )
            play();
    }

// PINTAR JUEGO ***************************************************************************************************************
    protected void paint( Graphics g )
    {
        // Saved so that the clip can be restored after each clipped draw below.
        clipX = offGrfx.getClipX( );
        clipY = offGrfx.getClipY( );
        clipW = offGrfx.getClipWidth( );
        clipH = offGrfx.getClipHeight( );

        // Modo 0 intro screen: a black fill with the scene title at one third of the height and
        // its minimal points at two thirds. The colour and font are saved first and restored
        // after.
        if( cuentame && modo == 0 )
        {
            color = offGrfx.getColor( );
            lastFont = offGrfx.getFont( );
            offGrfx.setColor( 0x000000 );
            offGrfx.fillRect( 0, 0, getWidth(), getHeight() );
            if ( escena >= 1 && escena <= 5 )
            {
                fuente = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL );
                offGrfx.setFont( fuente );
                offGrfx.setColor( 0x7f7fFF );
                offGrfx.drawChars( sup[escena-1], 0, sup[escena-1].length, getWidth()/2, getHeight()*1/3, Graphics.TOP|Graphics.HCENTER );
                fuente = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL );
                offGrfx.setFont( fuente );
                offGrfx.setColor( 0xFFFFFF );
                offGrfx.drawChars( supa[escena-1], 0, supa[escena-1].length, getWidth()/2, getHeight()*2/3, Graphics.TOP|Graphics.HCENTER );
            }
            offGrfx.setColor( color );
            offGrfx.setFont( lastFont );
        }
        else
        {
            // In modo -2 nothing is drawn, and only the earlier content of the buffer is copied to
            // the screen.
            if( modo != -2 )
            {
                // The full background image comes first. Every later layer is drawn over it.
                offGrfx.setClip( 0, 0, suelo.getWidth(), suelo.getHeight() );
                offGrfx.drawImage( suelo, 0, 0, Graphics.LEFT|Graphics.TOP );
                offGrfx.setClip( clipX, clipY, clipW, clipH );
                color = offGrfx.getColor( );
                lastFont = offGrfx.getFont( );
                offGrfx.setColor( 0x0000ff );
                if( escena == 1 )
                {
                    // Enough floor tiles to fill the width: width/tile + 1 covers the partial tile
                    // at the right edge. Example: a 176 px screen with 32 px tiles draws 6 tiles,
                    // 192 px in total. The floor does not scroll with ejex.
                    int horizontales = (getWidth()/suelo1.getWidth())+1;

                    fuente = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );
                    offGrfx.setFont( fuente );

                    //Suelo
                    for( int c=0; c < horizontales; c++ )
                    {
                        offGrfx.setClip( c*suelo1.getWidth(), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight(), suelo1.getWidth(), suelo1.getHeight());
                        offGrfx.drawImage( suelo1, c*suelo1.getWidth(), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight(), Graphics.LEFT|Graphics.TOP );
                    }

                    //Gradas
                    for( int c=-1; c < 5; c++ )
                    {
                        // The stands scroll with the bike: the strip moves left by ejex mod the
                        // step, and the tiles are placed 4/5 of their width apart so that they
                        // overlap. Example: with 100 px stands the step is 80, and at ejex 250 the
                        // tiles start 10 px further left. Starting c at -1 fills the gap that
                        // opens at the left edge.
                        offGrfx.setClip( (-(ejex%(gradas.getWidth()*4/5)))+(c*gradas.getWidth()*4/5), (this.getHeight()*3/5)-callejon.getHeight()*9/10-gradas.getHeight(), gradas.getWidth(), gradas.getHeight());
                        offGrfx.drawImage( gradas, (-(ejex%(gradas.getWidth()*4/5)))+(c*gradas.getWidth()*4/5), (this.getHeight()*3/5)-callejon.getHeight()*9/10-gradas.getHeight(), Graphics.LEFT|Graphics.TOP );
                    }

                    //Logo
                    for( int c=0; c < 5; c++ )
                    {
                        // The logo strip repeats every logo width and shifts left by ejex mod that
                        // width, so it scrolls at the same rate as the bike's world x.
                        offGrfx.setClip( (-(ejex%logo.getWidth()))+(c*logo.getWidth()), (this.getHeight()*3/5)-logo.getHeight(), logo.getWidth(), logo.getHeight());
                        offGrfx.drawImage( logo, (-(ejex%logo.getWidth()))+(c*logo.getWidth()), (this.getHeight()*3/5)-logo.getHeight(), Graphics.LEFT|Graphics.TOP );
                    }
                }

                if( escena == 2 )
                {
                    int horizontales = (getWidth()/suelo1.getWidth())+1;
                    for( int c=0; c < horizontales; c++ )
                    {
                        offGrfx.setClip( c*suelo1.getWidth(), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight(), suelo1.getWidth(), suelo1.getHeight());
                        offGrfx.drawImage( suelo1, c*suelo1.getWidth(), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight(), Graphics.LEFT|Graphics.TOP);
                    }

                    //Gradas
                    for( int c=-1; c < 8; c++ )
                    {
                        for( int d=0; d < 2; d++ )
                        {
                            // Two rows of crowd tiles, one above the other (d = 0 and 1), drawn
                            // above the alley with the same scrolling offset pattern as the stands
                            // in scene 1.
                            offGrfx.setClip( (-(ejex%(publico1.getWidth()*4/5)))+(c*publico1.getWidth()), (this.getHeight()*3/5)-callejon.getHeight()*9/10-publico1.getHeight()-(d*publico1.getHeight()), publico1.getWidth(), publico1.getHeight());
                            offGrfx.drawImage( publico1, (-(ejex%(publico1.getWidth()*4/5)))+(c*publico1.getWidth()), (this.getHeight()*3/5)-callejon.getHeight()*9/10-publico1.getHeight()-(d*publico1.getHeight()), Graphics.LEFT|Graphics.TOP );
                        }
                    }
                    //Callejon
                    int desplaza = ejex%this.getWidth();
                    for( int c=0; c < 2; c++ )
                    {
                        offGrfx.setClip( (c*(this.getWidth()-desplaza))-0, (this.getHeight()*3/5)-callejon.getHeight(), callejon.getWidth(), callejon.getHeight());
                        offGrfx.drawImage( callejon, (((c-1)*desplaza)+(c*(this.getWidth()-desplaza))), (this.getHeight()*3/5)-callejon.getHeight(), Graphics.LEFT|Graphics.TOP );
                    }
                }

                if( escena == 3 )
                {
                    int horizontales = (getWidth()/suelo2.getWidth())+1;
                    //Suelo
                    for( int c=0; c < horizontales; c++ )
                    {
                        offGrfx.setClip( c*suelo2.getWidth(), this.getHeight()-cuenta.getHeight()/2-suelo2.getHeight(), suelo2.getWidth(), suelo2.getHeight());
                        offGrfx.drawImage( suelo2, c*suelo2.getWidth(), this.getHeight()-cuenta.getHeight()/2-suelo2.getHeight(), Graphics.LEFT|Graphics.TOP );
                    }
                    //Gradas
                    for( int c=-1; c < 8; c++ )
                        for( int d=0; d < 2; d++ )
                        {
                            offGrfx.setClip( (-(ejex%(publico1.getWidth()*4/5)))+(c*publico1.getWidth()), (this.getHeight()*3/5)-callejon.getHeight()*9/10-publico1.getHeight()-(d*publico1.getHeight()), publico1.getWidth(), publico1.getHeight());
                            offGrfx.drawImage( publico1, (-(ejex%(publico1.getWidth()*4/5)))+(c*publico1.getWidth()), (this.getHeight()*3/5)-callejon.getHeight()*9/10-publico1.getHeight()-(d*publico1.getHeight()), Graphics.LEFT|Graphics.TOP );
                        }
                    //Logo
                    for( int c=0; c < 5; c++ )
                    {
                        offGrfx.setClip( (-(ejex%logo.getWidth()))+(c*logo.getWidth()), (this.getHeight()*3/5)-logo.getHeight(), logo.getWidth(), logo.getHeight());
                        offGrfx.drawImage( logo, (-(ejex%logo.getWidth()))+(c*logo.getWidth()), (this.getHeight()*3/5)-logo.getHeight(), Graphics.LEFT|Graphics.TOP );
                    }
                }

                if( escena == 4 )
                {
                    int horizontales = (getWidth()/suelo3.getWidth())+1;
                    //Suelo
                    for( int c=0; c < horizontales; c++ )
                    {
                        offGrfx.setClip( c*suelo3.getWidth(), this.getHeight()-cuenta.getHeight()/2-suelo3.getHeight(), suelo3.getWidth(), suelo3.getHeight());
                        offGrfx.drawImage( suelo3, c*suelo3.getWidth(), this.getHeight()-cuenta.getHeight()/2-suelo3.getHeight(), Graphics.LEFT|Graphics.TOP );
                    }
                    //Gradas
                    for( int c=-1; c < 8; c++ )
                        for( int d=0; d < 2; d++ )
                        {
                            offGrfx.setClip( (-(ejex%(publico1.getWidth()*4/5)))+(c*publico1.getWidth()), (this.getHeight()*3/5)-callejon.getHeight()*9/10-publico1.getHeight()-(d*publico1.getHeight()), publico1.getWidth(), publico1.getHeight());
                            offGrfx.drawImage( publico1, (-(ejex%(publico1.getWidth()*4/5)))+(c*publico1.getWidth()), (this.getHeight()*3/5)-callejon.getHeight()*9/10-publico1.getHeight()-(d*publico1.getHeight()), Graphics.LEFT|Graphics.TOP );
                        }
                    //Callejon
                    int desplaza = ejex%getWidth();
                    for( int c=0; c < 2; c++)
                    {
                        offGrfx.setClip( (c*(this.getWidth()-desplaza))-0, (this.getHeight()*3/5)-callejon.getHeight(), callejon.getWidth(), callejon.getHeight());
                        offGrfx.drawImage( callejon, (((c-1)*desplaza)+(c*(this.getWidth()-desplaza))), (this.getHeight()*3/5)-callejon.getHeight(), Graphics.LEFT|Graphics.TOP );
                    }
                    //Logo
                    for( int d=0; d < 5; d++ )
                    {
                        offGrfx.setClip( (-(ejex%logo.getWidth()))+(d*logo.getWidth()), (this.getHeight()*3/5)-logo.getHeight(), logo.getWidth(), logo.getHeight());
                        offGrfx.drawImage( logo, (-(ejex%logo.getWidth()))+(d*logo.getWidth()), (this.getHeight()*3/5)-logo.getHeight(), Graphics.LEFT|Graphics.TOP );
                    }
                }

                if( escena ==5 )
                {
                    int horizontales = (getWidth()/suelo1.getWidth())+1;
                    //Suelo
                    for( int c=0; c < horizontales; c++ )
                    {
                        offGrfx.setClip( c*suelo1.getWidth(), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight(), suelo1.getWidth(), suelo1.getHeight());
                        offGrfx.drawImage( suelo1, c*suelo3.getWidth(), this.getHeight()-cuenta.getHeight()/2-suelo3.getHeight(), Graphics.LEFT|Graphics.TOP );
                    }
                    //Rocas
                    int desplaza = ejex%roca.getWidth();
                    for( int c=0; c < 10; c++ )
                    {
                        if( ((c*roca.getWidth())-desplaza)+ejex < INIRAMPA1 )
                        {
                            offGrfx.setClip( (-(ejex%roca.getWidth()))+(c*roca.getWidth()), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight(), roca.getWidth(), roca.getHeight());
                            offGrfx.drawImage( roca, (-(ejex%roca.getWidth()))+(c*roca.getWidth()), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight(), Graphics.LEFT|Graphics.TOP );
                        }
                        else if( ((c*roca.getWidth())-desplaza)+ejex > INIRAMPA2+roca.getWidth() )
                        {
                            offGrfx.setClip( ((c*roca.getWidth())-desplaza), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight(), roca.getWidth(), roca.getHeight());
                            offGrfx.drawImage( roca, ((c*roca.getWidth())-desplaza), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight(), Graphics.LEFT|Graphics.TOP );
                        }
                    }
                    //Vallas
                    desplaza = ejex%valla.getWidth();
                    for( int c=-1; c < 8; c++ )
                    {
                        if( ((c*valla.getWidth())-desplaza)+ejex < INIRAMPA1 )
                        {
                            offGrfx.setClip( (-(ejex%valla.getWidth()))+(c*valla.getWidth()), (this.getHeight()*3/5)-valla.getHeight(), valla.getWidth(), valla.getHeight());
                            offGrfx.drawImage( valla, (-(ejex%valla.getWidth()))+(c*valla.getWidth()), (this.getHeight()*3/5)-valla.getHeight(), Graphics.LEFT|Graphics.TOP );
                        }
                        else if( (((c*valla.getWidth())+roca.getWidth())-desplaza)+ejex > INIRAMPA2 )
                        {
                            offGrfx.setClip( (-(ejex%valla.getWidth()))+(c*valla.getWidth()), (this.getHeight()*3/5)-valla.getHeight(), valla.getWidth(), valla.getHeight());
                            offGrfx.drawImage( valla, (-(ejex%valla.getWidth()))+(c*valla.getWidth()), (this.getHeight()*3/5)-valla.getHeight(), Graphics.LEFT|Graphics.TOP );
                        }
                    }
                    //Carteles
                    desplaza = ejex%cartel.getWidth();
                    for( int c=0; c < 8; c++ )
                    {
                        if( ((c*cartel.getWidth())-desplaza)+ejex < INIRAMPA1 )
                        {
                            offGrfx.setClip( ((c*cartel.getWidth())-desplaza), (this.getHeight()*3/5)-cartel.getHeight(), cartel.getWidth(), cartel.getHeight());
                            offGrfx.drawImage( cartel, ((c*cartel.getWidth())-desplaza), (this.getHeight()*3/5)-cartel.getHeight(), Graphics.LEFT|Graphics.TOP );
                        }
                        else if( ((c*cartel.getWidth())-desplaza)+ejex > INIRAMPA2 )
                        {
                            offGrfx.setClip( ((c*cartel.getWidth())-desplaza), (this.getHeight()*3/5)-cartel.getHeight(), cartel.getWidth(), cartel.getHeight());
                            offGrfx.drawImage( cartel, ((c*cartel.getWidth())-desplaza), (this.getHeight()*3/5)-cartel.getHeight(), Graphics.LEFT|Graphics.TOP );
                        }
                    }

                    //Hoyo
                    if( ejex > INIRAMPA1-this.getWidth() && ejex < INIRAMPA2+this.getWidth() )
                    {
                        int salto1, salto2;
                        if( (INIRAMPA1+RAMPA1A*3/2)-ejex >= 0 )
                        {
                            salto1 = (INIRAMPA1+RAMPA1A*3/2)-ejex;
                            salto2 = 0;
                        }
                        else
                        {
                            salto1 = 0;
                            salto2 = (INIRAMPA1+RAMPA1A*3/2)-ejex;
                        }
                        if( (INIRAMPA2-INIRAMPA1-RAMPA1A*2)+salto2 > 0 )
                        {
                            offGrfx.setClip( salto1, this.getHeight()-cuenta.getHeight()/2-suelo3.getHeight(), ((INIRAMPA2-INIRAMPA1-RAMPA1A*2)+salto2), this.getHeight() );
                            offGrfx.drawImage( suelo, salto1, this.getHeight()-cuenta.getHeight()/2-suelo3.getHeight(), Graphics.LEFT|Graphics.TOP );
                        }
                        // Five rocks are stacked down each edge of the gap, one rock height apart
                        // and stepped slightly sideways, so the canyon walls look uneven.
                        for( int c=0; c < 5; c++ )
                        {
                            offGrfx.setClip( (((INIRAMPA1+RAMPA1A*3/2)-ejex)-(roca1.getWidth()*3/4)-(((4-c)*3/2))), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight()+(c*roca.getHeight()), roca1.getWidth(), roca1.getHeight());
                            offGrfx.drawImage( roca1, (((INIRAMPA1+RAMPA1A*3/2)-ejex)-(roca1.getWidth()*3/4)-(((4-c)*3/2))), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight()+(c*roca.getHeight()), Graphics.LEFT|Graphics.TOP );
                            offGrfx.setClip( (((INIRAMPA1+RAMPA1A*3/2)-ejex)+(INIRAMPA2-INIRAMPA1-RAMPA1A*2)-(roca1.getWidth()*1/3)+(c*3)), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight()+(c*roca.getHeight()), roca1.getWidth(), roca1.getHeight());
                            offGrfx.drawImage( roca1, (((INIRAMPA1+RAMPA1A*3/2)-ejex)+(INIRAMPA2-INIRAMPA1-RAMPA1A*2)-(roca1.getWidth()*1/3)+(c*3)), this.getHeight()-cuenta.getHeight()/2-suelo1.getHeight()+(c*roca.getHeight()), Graphics.LEFT|Graphics.TOP );
                        }
                    }
                }

                // Restores the clip before drawing the score bars, which are not clipped.
                offGrfx.setClip( clipX, clipY, clipW, clipH );

                // Fin del salto: sonido y bonus de la escena, una sola vez por salto
                if( !salto && !finNivel )
                {
                    finNivel = true;
                    // Plays the success sound for estado 10 or 12 and the crash sound for every
                    // other ending. The sound plays only when sound is on and modo is 0 or above.
                    if( estado==10 || estado==12 )
                    {
                        if( soundManager != null && soundManager.getsonido() && modo >= 0 )
                            soundManager.run_disparo();
                    }
                    else
                    {
                        if( soundManager != null && soundManager.getsonido() && modo >= 0 )
                            soundManager.run_explosion();
                    }

                    if( modo == 0 && vidas == 5 )
                    {
                        if( escena == 1 && puntos1 >= 100 )
                        {
                            puntos1 += 10;
                            totales += 10;
                        }
                        if( escena == 2 && puntos1 >= 150 )
                        {
                            puntos1 += 20;
                            totales += 20;
                        }
                        if( escena == 3 && puntos1 >= 200 )
                        {
                            puntos1 += 30;
                            totales += 30;
                        }
                        if( escena == 4 && puntos1 >= 300 )
                        {
                            puntos1 += 40;
                            totales += 40;
                        }
                        if( escena == 5 && puntos1 >= 400 )
                        {
                            puntos1 += 50;
                            totales += 50;
                        }
                    }
                }

                // Modo -1 uses the two bars to show the scene's minimal points and its speed
                // window and bonus, instead of scores.
                if( modo == -1 )
                {
                    fuente = Font.getFont ( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );
                    offGrfx.setFont(fuente);
                    if ( escena >= 1 && escena <= 5 )
                    {
                        offGrfx.setColor( 0x00000000 );
                        offGrfx.fillRect( 0, 0, getWidth(), BARRA );
                        offGrfx.setColor( 0x7f7fFF );
                        offGrfx.drawChars( supa[escena-1], 0, supa[escena-1].length, getWidth()/100, BARRA, Graphics.BOTTOM|Graphics.LEFT );
                        offGrfx.setColor( 0x00000000 );
                        offGrfx.fillRect( 0, BARRA, getWidth(), BARRA );
                        offGrfx.setColor( 0xFFFFFF );
                        offGrfx.drawChars( supas[escena-1], 0, supas[escena-1].length, getWidth()/100, BARRA*2, Graphics.BOTTOM|Graphics.LEFT );
                    }
                }
                else
                {
                    // Single-player bars: points, jump number and running total. A trick name
                    // replaces the empty left side of the second bar only after a successful
                    // landing.
                    if( modo == 0 )
                    {
                        fuente = Font.getFont ( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );
                        offGrfx.setFont(fuente);
                        offGrfx.setColor( 0x00000000 );
                        offGrfx.fillRect( 0, 0, getWidth(), BARRA );
                        offGrfx.setColor( 0x7f7fFF );
                        offGrfx.drawString( "Points:"+puntos1, (getWidth()-(getWidth()/100)), BARRA, Graphics.BOTTOM|Graphics.RIGHT );
                        offGrfx.drawString( "Jump:"+vidas, (getWidth()/100), BARRA, Graphics.BOTTOM|Graphics.LEFT );
                        offGrfx.setColor( 0x00000000 );
                        offGrfx.fillRect( 0, BARRA, getWidth(), BARRA );
                        offGrfx.setColor( 0xFFFFFF );
                        offGrfx.drawString( "Total:"+totales, (getWidth()-(getWidth()/100)), BARRA*2, Graphics.BOTTOM|Graphics.RIGHT );

                        if( saltos > 0 )
                            if( estado == 10 )
                            {
                                offGrfx.setColor( 0x0000FF00 );
                                // saltos ranges over 1 to 12, and this check keeps the saltar
                                // index inside the array.
                                if( saltos >= 1 && saltos <= saltar.length )
                                    offGrfx.drawChars( saltar[saltos-1], 0, saltar[saltos-1].length, (getWidth()/100), BARRA*2, Graphics.BOTTOM|Graphics.LEFT );
                            }
                    }
                    else
                    {
                        fuente = Font.getFont ( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );
                        offGrfx.setFont(fuente);
                        offGrfx.setColor( 0x00000000 );
                        offGrfx.fillRect( 0, 0, getWidth(), BARRA );
                        offGrfx.setColor( 0x7f7fFF );
                        offGrfx.drawString( "Ps.1:"+puntos1, (getWidth()/100), BARRA, Graphics.BOTTOM|Graphics.LEFT );
                        offGrfx.drawString( "Ps.2:"+puntos2, (getWidth()-(getWidth()/100)), BARRA, Graphics.BOTTOM|Graphics.RIGHT );
                        offGrfx.setColor( 0x00000000 );
                        offGrfx.fillRect( 0, BARRA, getWidth(), BARRA );
                        offGrfx.setColor( 0xFFFFFF );
                        offGrfx.drawString( "Jump:"+vidas, (getWidth()/100), (BARRA*2), Graphics.BOTTOM|Graphics.LEFT );

                        if( saltos > 0 && estado == 10 )
                        {
                            offGrfx.setColor( 0x0000FF00 );
                            if( saltos >= 1 && saltos <= saltar.length )
                                offGrfx.drawChars( saltar[saltos-1], 0, saltar[saltos-1].length, (getWidth()-(getWidth()/100)), (BARRA*3), Graphics.BOTTOM|Graphics.RIGHT );
                        }
                        else
                        {
                            offGrfx.setColor( 0x0000FF00 );
                            if( turno == 1 )
                                offGrfx.drawChars( sup13, 0, sup13.length, (getWidth()-(getWidth()/100)), (BARRA*2), Graphics.BOTTOM|Graphics.RIGHT );
                            else
                                offGrfx.drawChars( sup14, 0, sup14.length, (getWidth()-(getWidth()/100)), (BARRA*2), Graphics.BOTTOM|Graphics.RIGHT );
                        }
                    }
                }

                // Ramps are placed at world x minus ejex, the same mapping the scenery uses, and
                // drawn only when within a screen width of the scroll position. The clip is the
                // ramp's width, and desfase picks the slice of the image. Example in scene 3:
                // columns 168 to 224 of the take-off ramp image.
                if( ejex > INIRAMPA1-this.getWidth() && ejex < INIRAMPA1+this.getWidth() )
                {
                    offGrfx.setClip( INIRAMPA1-ejex, this.getHeight()/2, RAMPA1A, rampa1.getHeight() );
                    offGrfx.drawImage( rampa1, (-desfaseRampa1+INIRAMPA1-ejex), this.getHeight()/2, Graphics.LEFT|Graphics.TOP );
                }
                if( ejex > INIRAMPA2-this.getWidth() && ejex < INIRAMPA2+this.getWidth() )
                {
                    offGrfx.setClip( INIRAMPA2-ejex, this.getHeight()/2, RAMPA2A, rampa2.getHeight() );
                    offGrfx.drawImage( rampa2, (-desfaseRampa2+INIRAMPA2-ejex), this.getHeight()/2, Graphics.LEFT|Graphics.TOP );
                }

                // The bike stays at one tenth of the screen width. Its height is scaled to two
                // thirds: ejey 30 places it 20 px above mid-screen. For moto1 and fig 6 (coordx 2,
                // coordy 1) the sheet is drawn 70 px left and 34 px up, so that cell falls inside
                // the clip. If motofig is -1, as after a fall into the canyon, none of these
                // branches match and no bike is drawn.
                if( motofig == 0 )
                {
                    offGrfx.setClip( this.getWidth()/10, this.getHeight()/2-(ejey*2/3), MOTO1ANCHO, MOTO1ALTO );
                    offGrfx.drawImage( moto1, ((this.getWidth()/10)-(coordx*MOTO1ANCHO)), (this.getHeight()/2-(ejey*2/3)-(coordy*MOTO1ALTO)), Graphics.LEFT|Graphics.TOP );
                }

                if( motofig == 1 )
                {
                    offGrfx.setClip( this.getWidth()/10, this.getHeight()/2-(ejey*2/3), MOTO2ANCHO, MOTO2ALTO );
                    offGrfx.drawImage( moto2, ((this.getWidth()/10)-(coordx*MOTO2ANCHO)), (this.getHeight()/2-(ejey*2/3)-(coordy*MOTO2ALTO)), Graphics.LEFT|Graphics.TOP);
                }

                if( motofig == 2 )
                {
                    offGrfx.setClip( this.getWidth()/10, this.getHeight()/2-(ejey*2/3), MOTO3ANCHO, MOTO3ALTO );
                    offGrfx.drawImage( moto3, ((this.getWidth()/10)-(coordx*MOTO3ANCHO)), (this.getHeight()/2-(ejey*2/3)-(coordy*MOTO3ALTO)), Graphics.LEFT|Graphics.TOP);
                }

                if( motofig == 3 )
                {
                    offGrfx.setClip( this.getWidth()/10, this.getHeight()/2-(ejey*2/3), MOTO4ANCHO, MOTO4ALTO );
                    offGrfx.drawImage( moto4, ((this.getWidth()/10)-(coordx*MOTO4ANCHO)), (this.getHeight()/2-(ejey*2/3)-(coordy*MOTO4ALTO)), Graphics.LEFT|Graphics.TOP );
                }

                offGrfx.setClip( clipX, clipY, clipW, clipH );
                offGrfx.drawImage( cuenta, 0, this.getHeight() - cuenta.getHeight(), Graphics.LEFT|Graphics.TOP );

                // The traffic-light image holds three frames side by side. The clip shows one
                // third of it at the right edge, and shifting the image picks the frame: the
                // middle frame on the take-off ramp (estado 1), the last frame in the air over the
                // ramps (2 or 3), and the first frame otherwise.
                if( estado == 1 )
                {
                    offGrfx.setClip( this.getWidth()-semaforo.getWidth()/3, this.getHeight()-semaforo.getHeight()-cuenta.getHeight()/2, semaforo.getWidth()/3, semaforo.getHeight() );
                    offGrfx.drawImage( semaforo, (-semaforo.getWidth()*1/3)+this.getWidth()-semaforo.getWidth()/3, this.getHeight()-semaforo.getHeight()-cuenta.getHeight()/2, Graphics.LEFT|Graphics.TOP );
                }
                else
                {
                    if( estado == 2 || estado == 3 )
                    {
                        offGrfx.setClip( this.getWidth()-semaforo.getWidth()/3, this.getHeight()-semaforo.getHeight()-cuenta.getHeight()/2, semaforo.getWidth()/3, semaforo.getHeight() );
                        offGrfx.drawImage( semaforo, (-semaforo.getWidth()*2/3)+this.getWidth()-semaforo.getWidth()/3, this.getHeight()-semaforo.getHeight()-cuenta.getHeight()/2, Graphics.LEFT|Graphics.TOP );
                    }
                    else
                    {
                        offGrfx.setClip( this.getWidth()-semaforo.getWidth()/3, this.getHeight()-semaforo.getHeight()-cuenta.getHeight()/2, semaforo.getWidth()/3, semaforo.getHeight() );
                        offGrfx.drawImage( semaforo, (-semaforo.getWidth()*0/3)+this.getWidth()-semaforo.getWidth()/3, this.getHeight()-semaforo.getHeight()-cuenta.getHeight()/2, Graphics.LEFT|Graphics.TOP );
                    }
                }

                offGrfx.setClip( clipX, clipY, clipW, clipH );
                color = offGrfx.getColor( );
                lastFont = offGrfx.getFont( );
                fuente = Font.getFont ( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL );
                offGrfx.setColor( 0xffffff );
                offGrfx.setFont( fuente );
                offGrfx.drawString( "Km/H: "+velx, this.getWidth()*2/6, this.getHeight(), Graphics.BOTTOM|Graphics.LEFT );

                // End-of-jump banner, shown once salto is false. Modo -1 always asks for OK. Modo
                // 0 after the fifth jump shows pass, the final win in scene 5, or game over by the
                // scene's pass mark, and otherwise asks for OK. The other modes show the winner or
                // a draw after player 2's fifth jump, and otherwise ask for OK.
                if( !salto )
                {
                    if( modo == -1 )
                    {
                        offGrfx.setColor( 0x0A0A0A );
                        offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                        offGrfx.setColor( 0xFF0000 );
                        offGrfx.drawChars( sup6, 0, sup6.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                    }
                    else if( modo==0 )
                        if( vidas == 5 )
                        {
                            if( escena == 1 )
                                if( puntos1 >= 100 )
                                {
                                    offGrfx.setColor( 0x0A0A0A );
                                    offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                    offGrfx.setColor( 0xFF0000 );
                                    offGrfx.drawChars( sup11, 0, sup11.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                                }
                                else
                                {
                                    offGrfx.setColor( 0x0A0A0A );
                                    offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                    offGrfx.setColor( 0xFF0000 );
                                    offGrfx.drawChars( sup7, 0, sup7.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                                }
                            if( escena == 2 )
                                if( puntos1 >= 150 )
                                {
                                    offGrfx.setColor( 0x0A0A0A );
                                    offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                    offGrfx.setColor( 0xFF0000 );
                                    offGrfx.drawChars( sup11, 0, sup11.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                                }
                                else
                                {
                                    offGrfx.setColor( 0x0A0A0A );
                                    offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                    offGrfx.setColor( 0xFF0000 );
                                    offGrfx.drawChars( sup7, 0, sup7.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                                }
                            if( escena == 3 )
                                if( puntos1 >= 200 )
                                {
                                    offGrfx.setColor( 0x0A0A0A );
                                    offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                    offGrfx.setColor( 0xFF0000 );
                                    offGrfx.drawChars( sup11, 0, sup11.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                                }
                                else
                                {
                                    offGrfx.setColor( 0x0A0A0A );
                                    offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                    offGrfx.setColor( 0xFF0000 );
                                    offGrfx.drawChars( sup7, 0, sup7.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                                }
                            if( escena == 4 )
                                if( puntos1 >= 300 )
                                {
                                    offGrfx.setColor( 0x0A0A0A );
                                    offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                    offGrfx.setColor( 0xFF0000 );
                                    offGrfx.drawChars( sup11, 0, sup11.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                                }
                                else
                                {
                                    offGrfx.setColor( 0x0A0A0A );
                                    offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                    offGrfx.setColor( 0xFF0000 );
                                    offGrfx.drawChars( sup7, 0, sup7.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                                }
                            if( escena == 5 )
                                if( puntos1 >= 400 )
                                {
                                    offGrfx.setColor( 0x0A0A0A );
                                    offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                    offGrfx.setColor( 0xFF0000 );
                                    offGrfx.drawChars( sup12, 0, sup12.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                                }
                                else
                                {
                                    offGrfx.setColor( 0x0A0A0A );
                                    offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                    offGrfx.setColor( 0xFF0000 );
                                    offGrfx.drawChars( sup7, 0, sup7.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                                }
                        }
                        else
                        {
                            offGrfx.setColor( 0x0A0A0A );
                            offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                            offGrfx.setColor( 0xFF0000 );
                            offGrfx.drawChars( sup6, 0, sup6.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                        }
                    else
                    {
                        if( vidas == 5 && turno == 2 )
                            if( puntos1 > puntos2 )
                            {
                                offGrfx.setColor( 0x0A0A0A );
                                offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                offGrfx.setColor( 0xFF0000 );
                                offGrfx.drawChars( sup8, 0, sup8.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                            }
                            else if( puntos2 > puntos1 )
                            {
                                offGrfx.setColor( 0x0A0A0A );
                                offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                offGrfx.setColor( 0xFF0000 );
                                offGrfx.drawChars( sup9, 0, sup9.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                            }
                            else
                            {
                                offGrfx.setColor( 0x0A0A0A );
                                offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                                offGrfx.setColor( 0xFF0000 );
                                offGrfx.drawChars( sup10, 0, sup10.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                            }
                        else
                        {
                            offGrfx.setColor( 0x0A0A0A );
                            offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                            offGrfx.setColor( 0xFF0000 );
                            offGrfx.drawChars( sup6, 0, sup6.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                        }
                    }
                }

                // The pause banner is drawn last so that it covers any end-of-jump banner in the
                // same band.
                if( pause )
                {
                    offGrfx.setColor( 0x0A0A0A );
                    offGrfx.fillRect( 0, this.getHeight()/2, getWidth(), fuente.getHeight() );
                    offGrfx.setColor( 0xFF0000 );
                    offGrfx.drawChars( pausado, 0, pausado.length, this.getWidth()/2, this.getHeight()/2 + fuente.getHeight()*1, Graphics.HCENTER|Graphics.BOTTOM );
                }

                offGrfx.setColor( color );
                offGrfx.setFont( lastFont );
            }
        }
        // Copies the finished buffer to the screen in one call.
        g.drawImage( offImage, 0, 0, Graphics.LEFT|Graphics.TOP );
        Runtime.getRuntime().gc();
    }

// CONTROL ****************************************************************************************************************
    public void control( int minVel, int maxVel )
    {
        // A snapshot of the airborne tick count taken before this tick's flight step. Comparing it
        // later with this.tiempo makes the trick counter advance only on ticks where flight time
        // actually moved on.
        int tiempo = this.tiempo;
        int movy = 0;
        // Both are recomputed from scratch every tick. A state that sets neither leaves pose 0 at
        // ground level.
        fig = 0;
        ejey = 0;

        // Counts ticks since newsalto(). It is used only to slow down repaints.
        fotograma++;

        // A premature release of a trick key (pulsado -2) turns the jump into a forced fall on the
        // very next tick, whatever the current state.
        if( pulsado==-2 )
            estado = 14;

        // Normal motion and state changes happen only in states that have not ended the jump. The
        // crash and success states (6, 9, 10, 11, 13) and the forced fall (14) are handled by
        // their own branches below.
        if( estado != 6 && estado != 9 && estado != 11 && estado != 10 && estado != 13 && estado != 14 )
        {
            // States 2–5 are flight. Height follows a parabola in airborne ticks: at velx 60 and
            // tick 10, movy = (600-200)/30 = 13. The peak comes at tick velx/4 (15), and the bike
            // is back at take-off height at tick velx/2 (30).
            if( estado == 2 || estado == 3 || estado == 4 || estado == 5 )
            {
                reloj++;
                this.tiempo++;
                movy = ((this.tiempo*velx)-(2*this.tiempo*this.tiempo))/30;
                // Horizontal flight speed is (velx+BARRA-2)/35 px per tick. The whole part is
                // added to ejex below, and the remainder builds up in acux and carries one pixel
                // at 35. Example: velx 50 gives 1 px plus 25/35, about 1.7 px a tick; velx 60
                // gives exactly 2.
                acux += ((velx+(BARRA-2))%35);
                acuy = ((this.tiempo*velx)-(2*this.tiempo*this.tiempo))%30;

                if( acux >= 35 )
                {
                    acux -= 35;
                    ejex++;
                }
                if( acuy >= 30 )
                {
                    acuy -= 30;
                    movy++;
                }

                if( acuy <= -30 )
                {
                    acuy += 30;
                    movy--;
                }

                ejex += ((velx+(BARRA-2))/35);
                // Heights in flight are measured from the top of the take-off ramp, so the ramp
                // image height is added to the parabola.
                ejey = movy+rampa1.getHeight();

                if( tiempoaux == 0 )
                    tiempoaux = this.tiempo;

                if( tiempoaux1 == 0 )
                    tiempoaux1 = System.currentTimeMillis();
            }
            else
            {
                // On the ground the bike moves (velx+BARRA-2)/20 px a tick, which is 1 px at the
                // starting speed of 10 and 5 px at 90.
                ejex += ((velx+(BARRA-2))/20);
            }

            // State changes are tested against the front of the bike, ejex+MOTO1ANCHO. Example in
            // scene 1: at ejex 566 the front reaches 601 and the bike is on the take-off ramp
            // until the front passes 656. The estado < 1 and < 2 tests make these changes one-way.
            if( ejex+MOTO1ANCHO >= INIRAMPA1 && ejex+MOTO1ANCHO < (INIRAMPA1 + RAMPA1A) && estado < 1 )
                estado = 1;

            if( ejex+MOTO1ANCHO >= (INIRAMPA1 + RAMPA1A) && estado < 2 )
            {
                estado = 2;
            }

            // Only scene 1 has a flat top (CORTERAMPA2 60), so state 3 (flying over it) exists
            // only there. A bike that has already landed on it (7) is left in that state.
            if( ejex+MOTO1ANCHO >= INIRAMPA2 && ejex < (INIRAMPA2 + CORTERAMPA2) && estado != 7 && escena == 1 )
                estado = 3;
            // In scene 1 the slope zone begins once the bike's rear, not its front, has cleared
            // the flat top. A bike rolling off the flat top in state 7 re-enters state 4 here with
            // ejey still 0 from the reset, so the landing speed checks below run at once.
            if( escena == 1 && ejex >= (INIRAMPA2 + CORTERAMPA2) && ejex+MOTO1ANCHO < (INIRAMPA2 + RAMPA2A) && estado != 8 )
                estado = 4;
            if( (escena == 2 || escena == 3 || escena == 4 || escena == 5) && ejex+MOTO1ANCHO >= (INIRAMPA2 + CORTERAMPA2) && ejex+MOTO1ANCHO < (INIRAMPA2 + RAMPA2A) && estado != 8 )
                estado = 4;

            // Once the front passes the end of the landing ramp, a bike that landed on it (8)
            // becomes 12, rolling out. One still in the air becomes 5 and will land on the flat
            // ground beyond.
            if( ejex+MOTO1ANCHO >= (INIRAMPA2 + RAMPA2A) && estado != 12 )
            {
                if( estado != 8 )
                    estado = 5;
                else
                    estado = 12;
            }

            // Coming down between the ramps is a crash (6). Scene 5 is left to the canyon check at
            // the end of this method instead.
            if( estado == 2 && ejey < 0 )
                if( escena != 5 )
                    estado = 6;

            // Landing on scene 1's flat top: below minVel crashes (11), otherwise the bike rides
            // on (7).
            if( estado == 3 && ejey < rampa2.getHeight() && escena == 1 )
                if( velx < minVel )
                    estado = 11;
                else
                    estado = 7;

            // Touching down on the slope at or below half the landing ramp's height. Above maxVel
            // crashes (9), otherwise it lands (8), but below minVel overrides that with a crash
            // (11). Example in scene 1, window 50–90: velx 95 gives 9, velx 40 gives 11.
            if( estado == 4 && ejey <= rampa2.getHeight()/2 )
            {
                if( velx > maxVel )
                    estado = 9;
                else
                    estado = 8;

                if( velx < minVel )
                    estado = 11;
            }

            // Landing on the ground past the landing ramp uses only the upper speed limit.
            if( estado == 5 && ejey < 0 )
                if( velx > maxVel )
                    estado = 9;
                else
                    estado = 8;
        }

        // Forced fall after a premature release: flight goes on with the gravity term doubled (4t²
        // instead of 2t²), so the bike drops faster. It ends in a crash at ground level (6), or in
        // scene 5 over the canyon it becomes 13 once it is more than 20 px below ground.
        if( estado == 14 )
        {
            fig = 23;
            reloj++;
            this.tiempo++;
            movy = ((this.tiempo*velx)-(4*this.tiempo*this.tiempo))/30;
            acux += ((velx+(BARRA-2))%35);
            acuy = ((this.tiempo*velx)-(4*this.tiempo*this.tiempo))%30;

            if( acux >= 35 )
            {
                acux -= 35;
                ejex++;
            }
            if( acuy >= 30 )
            {
                acuy -= 30;
                movy++;
            }

            if( acuy <= -30 )
            {
                acuy += 30;
                movy--;
            }

            ejex += ((velx+(BARRA-2))/35);
            ejey = movy+rampa1.getHeight();

            if( tiempoaux == 0 )
                tiempoaux = this.tiempo;

            if( tiempoaux1 == 0 )
                tiempoaux1 = System.currentTimeMillis();

            if( escena == 5 )
                {
                    if( ejex > INIRAMPA1+RAMPA1A && ejex < INIRAMPA2-(RAMPA1A*4/3) )
                    {
                        if( ejey < -20 )
                        {
                            fig = -1;
                            motofig = -1;
                            estado = 13;
                        }
                    }
                    else
                    {
                        if( ejey < 0 )
                        {
                            estado = 6;
                            ejey = 0;
                        }
                    }
                }
            else
                {
                    if( ejey < 0 )
                    {
                        ejey = 0;
                        estado = 6;
                    }
                }
        }

        // Climbing the take-off ramp, height rises in five steps: 0, 1/10, 2/10, 4/10 and 8/10 of
        // the ramp image height. Example with RAMPA1A 56: the front crosses steps at 611, 622, 633
        // and 644 and leaves the ramp at 656.
        if (estado == 1)
        {
            if (ejex+MOTO1ANCHO >= INIRAMPA1 && ejex+MOTO1ANCHO < (INIRAMPA1 + RAMPA1A*2/10))
            {
                ejey = rampa1.getHeight()*0/10;
                fig = 0;
            }

            if (ejex+MOTO1ANCHO >= (INIRAMPA1 + RAMPA1A*2/10) && ejex+MOTO1ANCHO < (INIRAMPA1 + RAMPA1A*4/10))
            {
                ejey = rampa1.getHeight()*1/10;
                fig = 1;
            }

            if (ejex+MOTO1ANCHO >= (INIRAMPA1 + RAMPA1A*4/10) && ejex+MOTO1ANCHO < (INIRAMPA1 + RAMPA1A*6/10))
            {
                ejey = rampa1.getHeight()*2/10;
                fig = 2;
            }

            if (ejex+MOTO1ANCHO >= (INIRAMPA1 + RAMPA1A*6/10) && ejex+MOTO1ANCHO < (INIRAMPA1 + RAMPA1A*8/10))
            {
                ejey = rampa1.getHeight()*4/10;
                fig = 3;
            }

            if (ejex+MOTO1ANCHO >= (INIRAMPA1 + RAMPA1A*8/10) && ejex+MOTO1ANCHO < (INIRAMPA1 + RAMPA1A*10/10))
            {
                ejey = rampa1.getHeight()*8/10;
                fig = 3;
            }
        }
        // Flight pose: pose 2 for the first five airborne ticks, then pose 1. A trick started
        // below replaces it.
        if( estado == 2 || estado == 3 || estado == 4 || estado == 5 )
        {
            ejey = movy+rampa1.getHeight();
            if( this.tiempo >= 0 && this.tiempo <= 5 )
                fig = 2;
            if( this.tiempo > 5 )
                fig = 1;
        }
        // The crash shows pose 23 for one tick, then pose 22, and clears caida, which ends the
        // jump at the bottom of this method.
        if( estado == 6 )
        {
            if( ejey < 0 )
                ejey = 0;
            if( first )
            {
                fig = 23;
                first = false;
            }
            else
            {
                fig = 22;
                caida = false;
            }
        }

        // On scene 1's flat top. A trick that was started (tiempo1 > 0) but not finished (tiempo2
        // == 0) at touchdown turns the landing into a crash.
        if( estado == 7 )
        {
            if( tiempoglobal == 0 )
                tiempoglobal = this.tiempo;

            if( tiempoglobal1 == 0 )
                tiempoglobal1 = System.currentTimeMillis();

            if( tiempo1 > 0 && tiempo2 == 0 )
                estado = 11;

            ejey = rampa1.getHeight();
            fig = 0;
        }

        // Riding down the landing slope: height falls by one ramp height per 64 px past INIRAMPA2
        // (scaled to 1/8 outside scene 1), and an unfinished trick crashes. Example in scene 2
        // with a 40 px ramp image and ejex = INIRAMPA2+16: (40-10)/8 = 3, with pose 18 while
        // within 32 px of the ramp start.
        if( estado == 8 )
        {
            if( tiempoglobal == 0 )
                tiempoglobal = this.tiempo;

            if( tiempoglobal1 == 0 )
                tiempoglobal1 = System.currentTimeMillis();

            if( tiempo1 > 0 && tiempo2 == 0 )
                estado = 11;

            if( escena == 1 )
            {
                if( (ejex-INIRAMPA2)+CORTERAMPA2 <= 32 )
                {
                    ejey = (rampa1.getHeight() -( (rampa1.getHeight()*(ejex-INIRAMPA2))/64 ));
                    fig = 18;
                }
                else
                {
                    ejey = (rampa1.getHeight() -( (rampa1.getHeight()*(ejex-INIRAMPA2))/64 ));
                    fig = 19;
                }
            }
            if( escena == 2 )
            {
                if( (ejex-INIRAMPA2)+CORTERAMPA2 <= 32 )
                {
                    ejey = ((rampa1.getHeight() -( (rampa1.getHeight()*(ejex-INIRAMPA2))/64 ))*1/8);
                    fig = 18;
                }
                else
                {
                    ejey = ((rampa1.getHeight() -( (rampa1.getHeight()*(ejex-INIRAMPA2))/64 ))*1/8);
                    fig = 19;
                }
            }
            if( escena == 3 )
            {
                if( (ejex-INIRAMPA2)+CORTERAMPA2 <= 32 )
                {
                    ejey = ((rampa1.getHeight() -( (rampa1.getHeight()*(ejex-INIRAMPA2))/64 ))*1/8);
                    fig = 18;
                }
                else
                {
                    ejey = ((rampa1.getHeight() -( (rampa1.getHeight()*(ejex-INIRAMPA2))/64 ))*1/8);
                    fig = 19;
                }
            }
            if( escena == 4 )
            {
                if( (ejex-INIRAMPA2)+CORTERAMPA2 <= 32 )
                {
                    ejey = ((rampa1.getHeight() -( (rampa1.getHeight()*(ejex-INIRAMPA2))/64 ))*1/8);
                    fig = 18;
                }
                else
                {
                    ejey = ((rampa1.getHeight() -( (rampa1.getHeight()*(ejex-INIRAMPA2))/64 ))*1/8);
                    fig = 19;
                }
            }
            if( escena == 5 )
            {
                if( (ejex-INIRAMPA2)+CORTERAMPA2 <= 32 )
                {
                    ejey = ((rampa1.getHeight() -( (rampa1.getHeight()*(ejex-INIRAMPA2))/64 ))*1/8);
                    fig = 18;
                }
                else
                {
                    ejey = ((rampa1.getHeight() -( (rampa1.getHeight()*(ejex-INIRAMPA2))/64 ))*1/8);
                    fig = 19;
                }
            }
        }

        if( estado == 9 )
        {
            ejey = 0;

            if( first )
            {
                fig = 23;
                first = false;
            }
            else
            {
                fig = 22;
                caida = false;
            }
        }

        // Rolling out after landing. The jump counts as a success (10) once the bike's rear is 20
        // px past the end of the landing ramp.
        if( estado == 12 )
        {
            if( tiempoglobal == 0 )
                tiempoglobal = reloj;

            if( tiempoglobal1 == 0 )
                tiempoglobal1 = System.currentTimeMillis();

            ejey = 0;
            fig = 0;

            if( ejex >= INIRAMPA2+RAMPA2A+20 )
                estado = 10;
        }

        // Rejects slow tricks. Each limit is the trick's animation length plus 12 ticks, the same
        // 12-tick hold timeout run() uses. Example for trick 4 (length 25, limit 37): pressed at
        // tick 6 and finished at tick 40 gives 34 and passes; finished at tick 44 gives 38 and
        // crashes. The check runs only after a trick has finished (tiempo2 > 0).
        if( estado == 7 || estado == 8 || estado == 10 )
        {
            int duracion = tiempo2-tiempo1;
            if( tiempo2 > 0 )
                switch( saltos )
                {
                    case 1:
                    case 2:
                    case 3:
                    {
                        if( 32 < duracion )
                            estado = 11;
                        break;
                    }
                    case 4:
                    case 6:
                    {
                        if( 37 < duracion )
                            estado = 11;
                        break;
                    }
                    case 5:
                    case 9:
                    {
                        if( 42 < duracion )
                            estado = 11;
                        break;
                    }
                    case 7:
                    case 11:
                    {
                        if( 52 < duracion )
                            estado = 11;
                        break;
                    }
                    case 8:
                    {
                        if( 57 < duracion )
                            estado = 11;
                        break;
                    }
                    case 10:
                    case 12:
                    {
                        if( 47 < duracion )
                            estado = 11;
                        break;
                    }
                }
        }

        // Crash for wrong speed or a bad trick, with the same two-frame animation as state 6.
        if( estado == 11 )
        {
            ejey = 0;
            if( first )
            {
                fig = 23;
                first = false;
            }
            else
            {
                fig = 22;
                caida = false;
            }
        }

        // Negative heights are kept only in scene 5, so the bike can sink into the canyon.
        if( ejey < 0 )
        {
            if( escena != 5)
                ejey = 0;
        }

        // Reset before the pose is mapped to a cell, so pose -1 (canyon fall) keeps motofig at -1
        // and draws nothing.
        coordx = 0;
        coordy = 0;
        motofig = 0;

        // Plays the chosen trick once it is committed (pulsado -1, from a tap release or a 12-tick
        // hold), but not after landing, crashing or finishing (tiempo2 != 0). contasalto rises
        // once per airborne tick, and when it reaches the trick's length tiempo2 records the
        // finishing tick. These lengths must match the ones keyReleased() uses to detect a
        // premature release.
        if( pulsado == -1 )
        {
            if( estado != 6 && estado != 9 && estado != 11 && estado != 10 && estado != 12 && tiempo2 == 0 && estado != 13 && estado != 14 )
            {
                switch( saltos )
                {
                    // Trick 1 holds pose 30 for 20 ticks. Cases 2 to 12 follow the same pattern
                    // with their own pose and length, except 8 and 11, which animate.
                    case 1:
                    {
                        if( contasalto < 20 )
                        {
                            fig = 30;
                            if( tiempo != this.tiempo )
                                contasalto++;
                        }

                        if( contasalto == 20 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                    case 2:
                    {
                        if( contasalto < 20 )
                        {
                            fig = 34;
                            if( tiempo != this.tiempo )
                                contasalto++;
                        }

                        if( contasalto == 20 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                    case 3:
                    {
                        if( contasalto < 20 )
                            {
                            fig = 32;

                            if( tiempo != this.tiempo )
                                contasalto++;
                            }

                        if( contasalto == 20 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                    case 4:
                    {
                        if( contasalto < 25 )
                        {
                            fig = 29;
                            if( tiempo != this.tiempo )
                                contasalto++;
                        }

                        if( contasalto == 25 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                    case 5:
                    {
                        if( contasalto < 30 )
                        {
                            fig = 21;
                            if( tiempo != this.tiempo )
                                contasalto++;
                        }

                        if( contasalto == 30 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                    case 6:
                    {
                        if( contasalto < 25 )
                        {
                            fig = 27;
                            if( tiempo != this.tiempo )
                                contasalto++;
                        }

                        if( contasalto == 25 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                    case 7:
                    {
                        if( contasalto < 40 )
                        {
                            fig = 33;
                            if( tiempo != this.tiempo )
                                contasalto++;
                        }

                        if( contasalto == 40 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                    // Trick 8 animates. For the first 30 ticks it shows poses 3 to 12, one pose
                    // per 3 ticks. Then poses 13 to 19, two ticks each, up to tick 43, so the last
                    // few come from the second sprite sheet. It finishes at 45. Example:
                    // contasalto 31 gives pose 13.
                    case 8:
                    {
                        if( contasalto < 30 )
                            fig = 3+(contasalto/3);

                        if( contasalto >= 30 && contasalto < 44 )
                            fig = 13+((contasalto-30)/2);

                        if( contasalto >= 44 && contasalto < 46 )
                            fig = 0;

                        if( contasalto >= 0 && contasalto < 45 )
                            if( tiempo != this.tiempo )
                                contasalto++;

                        if( contasalto == 45 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                    case 9:
                    {
                        if( contasalto < 30 )
                        {
                            fig = 31;
                            if( tiempo != this.tiempo )
                                contasalto++;
                        }

                        if( contasalto == 30 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                    case 10:
                    {
                        if( contasalto < 35 )
                        {
                            fig = 20;
                            if( tiempo != this.tiempo )
                                contasalto++;
                        }

                        if( contasalto == 35 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                    // Trick 11 alternates poses 25 and 26 in 5-tick bands between ticks 5 and 34,
                    // with pose 24 before and after, and finishes at 40.
                    case 11:
                    {
                        if( contasalto < 5 )
                            fig = 24;

                        if( contasalto >= 5 && contasalto < 35 )
                            if( contasalto >= 5 && contasalto < 10 || contasalto >= 15 && contasalto < 20 || contasalto >= 25 && contasalto < 30 )
                                fig = 25;
                            else
                                fig = 26;

                        if( contasalto >= 35 && contasalto < 40 )
                            fig = 24;

                        if( contasalto >= 0 && contasalto < 40 )
                            if( tiempo != this.tiempo )
                                contasalto++;

                        if( contasalto == 40 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                    case 12:
                    {
                        if( contasalto < 35 )
                        {
                            fig = 28;
                            if( tiempo != this.tiempo )
                                contasalto++;
                        }

                        if( contasalto == 35 )
                            tiempo2 = this.tiempo;
                        break;
                    }
                }
            }
        }

        // Canyon check in scene 5, run on every tick. Between the end of the take-off ramp and 4/3
        // of a ramp width before the landing ramp (655 < ejex < 782 with this scene's values),
        // dropping more than 20 px below ground ends the jump in state 13 and hides the bike.
        // Outside that span, coming down in state 2 is an ordinary crash.
        if( escena == 5 )
            {
                if( ejex > INIRAMPA1+RAMPA1A && ejex < INIRAMPA2-(RAMPA1A*4/3) )
                {
                    if( ejey < -20 )
                    {
                        fig = -1;
                        motofig = -1;
                        estado = 13;
                    }
                }
                else
                {
                    if( ejey < 0 && estado == 2 )
                    {
                        estado = 6;
                        ejey = 0;
                    }
                }
            }

        // Maps the pose to a sheet and cell. Poses 0–15 use moto1 (4 columns), 16–23 moto2 (2
        // columns), 24–32 moto3 (3 columns) and 33–34 moto4 (one row). Example: pose 30 gives
        // motofig 2 with 30-24 = 6, so coordx 0 and coordy 2.
        if( fig >= 0 && fig < 16 )
        {
            coordx = fig%4;
            coordy = fig/4;
        }

        if( fig >= 16 && fig < 24 )
        {
            motofig = 1;
            coordx = (fig-16)%2;
            coordy = (fig-16)/2;
        }

        if( fig >= 24 && fig < 33 )
        {
            motofig = 2;
            coordx = (fig-24)%3;
            coordy = (fig-24)/3;
        }

        if( fig >= 33 && fig < 35 )
        {
            motofig = 3;
            coordx = fig-33;
            coordy = 0;
        }


        // The jump ends after the crash animation's second tick, on success, or on a canyon fall.
        // Clearing salto stops run() from calling control(), so the bonus below is added only once
        // per jump.
        if( (estado == 6 && !caida) || (estado == 9 && !caida) || (estado == 11 && !caida) || estado == 10 || estado == 13 )
        {
            salto = false;
            if( estado == 10 )
            {
                // Success bonus by trick: 10 for no trick, 30 for tricks 1–3, 40 for 4 and 6, 50
                // for 5 and 9, 60 for 10 and 12, 80 for 7 and 11, and 100 for 8.
                int bonus = 0;
                switch( saltos )
                {
                    case 0:
                    {
                        bonus = 10;
                        break;
                    }
                    case 1:
                    case 2:
                    case 3:
                    {
                        bonus = 30;
                        break;
                    }
                    case 4:
                    case 6:
                    {
                        bonus = 40;
                        break;
                    }
                    case 5:
                    case 9:
                    {
                        bonus = 50;
                        break;
                    }
                    case 7:
                    case 11:
                    {
                        bonus = 80;
                        break;
                    }
                    case 8:
                    {
                        bonus = 100;
                        break;
                    }
                    case 10:
                    case 12:
                    {
                        bonus = 60;
                        break;
                    }
                }

                // In modo 0 the bonus also adds to the running total. In the other modes it goes
                // to the player whose turn it is, and totales is left alone.
                if( modo == 0 )
                    {
                        puntos1 += bonus;
                        totales += bonus;
                    }
                else
                    {
                        if( turno == 1 )
                            puntos1 += bonus;
                        else
                            puntos2 += bonus;
                    }
            }
        }

        // States that end the jump repaint every tick, so the crash and finish frames are not
        // skipped. Other ticks repaint every repintarCada ticks.
        if( (estado == 6 || estado == 9 || estado == 11 || estado == 10 || estado == 13 || estado == 14) )
            {
                repaint();
            }
        else if( fotograma%repintarCada == 0 )
        {
            repaint();
        }
    }

// PULSANDO BOTON **********************************************************************************************************
    protected void keyPressed( int keyCode )
    {
        int gameAction = getGameAction( keyCode );

        // Key codes -6 and -7 pause the game (except in modo -2) and hand control to the midlet's
        // menu.
        if( keyCode == -6 || keyCode == -7 )
        {
            if( freestyleCanvas.modo >= -1 )
                freestyleCanvas.pause();
            midlet.menuGral();
        }
        // Key code -5 is treated the same as FIRE.
        if( keyCode == -5 )
            gameAction = FIRE;

        // The star key toggles pause. Pausing repaints at once because the paused loop does no
        // work, so the pause banner would not appear otherwise.
        if( keyCode == KEY_STAR && modo >= -1 )
            if( pause )
                play();
            else
            {
                pause();
                repaint();
            }

        if( modo != -2 )
        {
            switch (gameAction)
            {
                case FIRE:
                {
                    // Every FIRE press stops all sounds, including during a jump, when it does
                    // nothing else.
                    if( soundManager != null && soundManager.getsonido() && modo >= 0 )
                        soundManager.stop_all();
                    // The first FIRE on the modo 0 intro screen only dismisses it and starts the
                    // scene's first jump.
                    if( cuentame && modo == 0 )
                    {
                        cuentame = false;
                        newsalto();
                        break;
                    }
                    // The rest happens only after the jump has ended.
                    if( !salto )
                    {
                        // Modo -1 steps through scenes 1 to 5 one jump each and then ends the
                        // game.
                        if( modo == -1 )
                        {
                            if( escena < 5 )
                            {
                                escena++;
                                newsalto();
                            }
                            else
                            {
                                finJuego = true;
                            }
                        }
                        else if( modo == 1 )
                        {
                            if( vidas == 5 && turno == 2 )
                                finJuego = true;
                            else
                                newsalto();
                        }
                        else
                        {
                            if( escena < 5 )
                            {
                                if( vidas == 5 )
                                {
                                    boolean sigue = false;
                                    if( escena == 1 && puntos1 >= 100 )
                                        sigue = true;
                                    if( escena == 2 && puntos1 >= 150 )
                                        sigue = true;
                                    if( escena == 3 && puntos1 >= 200 )
                                        sigue = true;
                                    if( escena == 4 && puntos1 >= 300 )
                                        sigue = true;
                                    if( escena == 5 && puntos1 >= 400 )
                                        sigue = true;

                                    if( sigue )
                                    {
                                        escena++;
                                        vidas = 0;
                                        puntos1 = 0;
                                        cuentame = true;
                                        repaint();
                                    }
                                    else
                                    {
                                        finJuego = true;
                                    }
                                }
                                else
                                {
                                    newsalto();
                                }
                            }
                            else
                            {
                                if( vidas == 5 )
                                    finJuego = true;
                                else
                                    newsalto();
                            }
                        }
                    }
                    break;
                }
            }

            // Key 0 and key 8 only set tecla. run() speeds up or slows down once per tick for as
            // long as tecla keeps the value, that is until the key is released, and only before
            // the take-off ramp (estado 0).
            if( keyCode == KEY_NUM0 )
                tecla = 0;

            // Trick keys count only in the air over the ramps (estado 2 or 3) and before a trick
            // is committed. pulsado records the airborne tick of the press, which run() uses for
            // the 12-tick hold timeout.
            if( keyCode == KEY_NUM1 && (estado == 2 || estado == 3) )
                if( pulsado != -1 )
                {
                    tecla = 1;
                    pulsado = tiempo;
                }

            if( keyCode == KEY_NUM2 && (estado == 2 || estado == 3) )
                if( pulsado != -1 )
                {
                    tecla = 2;
                    pulsado = tiempo;
                }

            if( keyCode == KEY_NUM3 && (estado == 2 || estado == 3) )
                if( pulsado != -1 )
                {
                    tecla = 3;
                    pulsado = tiempo;
                }

            if( keyCode == KEY_NUM4 && (estado == 2 || estado == 3) )
                if( pulsado != -1 )
                {
                    tecla = 4;
                    pulsado = tiempo;
                }

            if( keyCode == KEY_NUM5 && (estado == 2 || estado == 3) )
                if( pulsado != -1 )
                {
                    tecla = 5;
                    pulsado = tiempo;
                }

            if( keyCode == KEY_NUM6 && (estado == 2 || estado == 3) )
                if( pulsado != -1 )
                {
                    tecla = 6;
                    pulsado = tiempo;
                }

            if( keyCode == KEY_NUM8 )
                tecla = 8;

            // The first trick key of a jump fixes the trick as its hold variant (key + 6) and
            // records tiempo1. Later presses are ignored because saltos is no longer 0. Example:
            // key 2 gives saltos 8, which becomes 2 if the key is released early.
            if( tecla > 0 && tecla <= 6 )
                if( saltos == 0 )
                    if( pulsado != -1 )
                    {
                        saltos = tecla+6;
                        tiempo1 = tiempo;
                    }
        }
    }

// SOLTANDO BOTON *********************************************************************************************************
    protected void keyReleased(int keyCode)
    {
        // Any release clears tecla, which stops the speed change from keys 0 and 8.
        tecla = -2;

        // A release counts only for the same key that set the hold variant, and only while still
        // in the air over the ramps and before the trick is committed.
        if( keyCode == KEY_NUM1 && (estado == 2 || estado == 3) && saltos == 7 )
            if( pulsado != -1 )
                tecla = 1;

        if( keyCode == KEY_NUM2 && (estado == 2 || estado == 3) && saltos == 8 )
            if( pulsado != -1 )
                tecla = 2;

        if( keyCode == KEY_NUM3 && (estado == 2 || estado == 3) && saltos == 9 )
            if( pulsado != -1 )
                tecla = 3;

        if( keyCode == KEY_NUM4 && (estado == 2 || estado == 3) && saltos == 10 )
            if( pulsado != -1 )
                tecla = 4;

        if( keyCode == KEY_NUM5 && (estado == 2 || estado == 3) && saltos == 11 )
            if( pulsado != -1 )
                tecla = 5;

        if( keyCode == KEY_NUM6 && (estado == 2 || estado == 3) && saltos == 12 )
            if( pulsado != -1 )
                tecla = 6;

        // A tap: released before run()'s 12-tick timeout turned pulsado into -1. The trick becomes
        // the short variant (key number), is committed, and starts animating next tick. Example:
        // key 3 pressed at tick 4 and released at tick 10 gives saltos 3. Setting tecla to -1
        // makes this release skip the check below.
        if( tecla > 0 && tecla <= 6 && pulsado >= 0 )
        {
            saltos = tecla;
            pulsado = -1;
            tecla = -1;
        }

        // Once a trick is committed, releasing any of keys 1–6 before contasalto reaches that
        // trick's length sets pulsado to -2, and control() turns that into a forced fall (14). For
        // a held trick this means letting go of the key before its animation finishes. The lengths
        // must match the ones used in control().
        if( keyCode == KEY_NUM1 || keyCode == KEY_NUM2 || keyCode == KEY_NUM3 || keyCode == KEY_NUM4 || keyCode == KEY_NUM5 || keyCode == KEY_NUM6 )
        {
            if( pulsado == -1 && tecla != -1 )
                switch( saltos )
                {
                    case 1:
                    {
                        if( contasalto < 20 )
                            pulsado = -2;
                        break;
                    }
                    case 2:
                    {
                        if( contasalto < 20 )
                            pulsado = -2;
                        break;
                    }
                    case 3:
                    {
                        if( contasalto < 20 )
                            pulsado = -2;
                        break;
                    }
                    case 4:
                    {
                        if( contasalto < 25 )
                            pulsado = -2;
                        break;
                    }
                    case 5:
                    {
                        if( contasalto < 30 )
                            pulsado = -2;
                        break;
                    }
                    case 6:
                    {
                        if( contasalto < 25 )
                            pulsado = -2;
                        break;
                    }
                    case 7:
                    {
                        if( contasalto < 40 )
                            pulsado = -2;
                        break;
                    }
                    case 8:
                    {
                        if( contasalto < 45 )
                            pulsado = -2;
                        break;
                    }
                    case 9:
                    {
                        if( contasalto < 30 )
                            pulsado = -2;
                        break;
                    }
                    case 10:
                    {
                        if( contasalto < 35 )
                            pulsado = -2;
                        break;
                    }
                    case 11:
                    {
                        if( contasalto < 40 )
                            pulsado = -2;
                        break;
                    }
                    case 12:
                    {
                        if( contasalto < 35 )
                            pulsado = -2;
                        break;
                    }
                }
        }
    }

// ACCIONES DE LA VENTANA *************************************************************************************************
    public void run()
    {
        while( !exit )
        {
            if( !pause )
            {
                long start = System.currentTimeMillis();

                if( !finJuego )
                {
                    // Between jumps (salto false) nothing is simulated; the loop only keeps its
                    // timing until FIRE starts the next jump.
                    if( salto )
                    {
                        // A trick key held for 12 airborne ticks commits the hold variant.
                        // Example: pressed at tick 8, it is committed at tick 20, and the trick's
                        // animation starts on that tick.
                        if( pulsado > 0 && (tiempo-pulsado)>=12 )
                            pulsado = -1;

                        // Speed changes by 1 per tick while key 0 or key 8 is held, only before
                        // the take-off ramp. Key 8 cannot go below 10.
                        if( estado == 0 && tecla == 0 )
                            velx++;

                        if( estado == 0 && tecla == 8 && velx > 10 )
                            velx--;

                        // Each scene's landing speed window. These pairs must match the ranges
                        // shown in supas.
                        if( escena == 1 )
                            control( 50, 90 );
                        if( escena == 2 )
                            control( 70, 90 );
                        if( escena == 3 )
                            control( 60, 80 );
                        if( escena == 4 )
                            control( 90, 110 );
                        if( escena == 5 )
                            control( 110, 120 );
                    }
                }
                else {
                    // Waits 2 seconds so the last banner stays on screen, then clears the
                    // singleton and stops the loop before notifying the midlet. The timing sleep
                    // below still runs once before the loop condition is checked again.
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) { }
                    freestyleCanvas = null;
                    Runtime.getRuntime().gc();
                    exit = true;
                    midlet.endOfGame();
                }
                // Subtracts the tick's work time from the frame period, so ticks stay about
                // MS_PER_FRAME apart. A tick that takes longer gets no sleep at all.
                long elapsedTime = System.currentTimeMillis() - start;
                if (elapsedTime < MS_PER_FRAME) {
                    try {
                        Thread.sleep(MS_PER_FRAME - elapsedTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                // While paused, the loop sleeps in 2-second steps, so both resuming and exit are
                // noticed up to 2 seconds late.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) { }
            }
        }
    }

    /**
     * Off-screen buffer and its graphics, created in the constructor. All drawing in paint() goes
     * through offGrfx, and the screen receives only complete frames of offImage.
     */
    private Graphics offGrfx;
    private Image offImage;
}
