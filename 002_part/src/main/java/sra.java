/*
 * Turns French speech, captured while a key is held, into Ivy bus messages. Pressing a key starts
 * STT capture and releasing it ends capture; transcribe shows non-empty text at the mouse through
 * the shared result field and broadcasts it with its confidence. An Ivy message matching the
 * Command pattern whose first data value is Quit exits the sketch.
 */
import com.getflourish.stt.STT;

import fr.rendatro.ihcs.processing.PIvy;

import java.util.Properties;

import processing.core.PApplet;

public class sra extends PApplet {
  
  STT stt;
  String result;
  PIvy myivy;
  String data = "";
  
  public void setup() {
    // System properties are JVM-wide, so this proxy applies to every HTTPS connection the sketch
    // opens.
    Properties properties = System.getProperties();
    properties.put("proxySet", "true");
    properties.put("https.proxyHost", "proxy.lab.example");
    properties.put("https.proxyPort", "8001");
    System.setProperties(properties);
    size(500, 200);
    stt = new STT(this);
    stt.enableDebug(); 
    stt.enableAutoThreshold();
    stt.setLanguage("fr");
    myivy = new PIvy( this, "127.255.255.255", 2010, "^sra Command=(.*)" );
    textFont(createFont("Arial", 24));
    result = "Parlez maintenant !";
  }

  public void draw() {
    background(0);
    text(result, mouseX, mouseY);
  }


  public void transcribe(String result, float confidence) {
    println(result);
    // An empty transcription sends a notification instead and leaves the previous text on screen.
    if(result.equals("")){
      myivy.send("sra Notification=NaS");
    }else{
      this.result = result;
      myivy.send("sra Text=" + result + " Score=" + confidence);
    }
  }

  public void keyPressed() {
    stt.begin();
  }

  public void keyReleased() {
    stt.end();
  }
  
  public void ivyEvent(PIvy ivy){
    data = myivy.data[0];
    if(data.equals("Quit")) exit();
  }
  
  static public void main(String[] passedArgs) {
    // The last argument names the sketch class that PApplet.main launches.
    String[] appletArgs = new String[] { "--bgcolor=#F0F0F0", "sra" };
    PApplet.main(appletArgs);
  }  
  
  
}
