/*
 * Extends an OWL ontology with keyword-prefixed copies of classes that refer to a group's root
 * class, using a plain-text hierarchy file. The constructor reads the hierarchy lines and loads
 * the ontology, and startLanraRex then drives the whole run. doTheExtension creates the prefixed
 * subclasses, and visitRestrictions copies parent restrictions onto them. startLanraRex then
 * prunes selector-related classes and properties and saves the result. The shared field
 * cls_remove_restr carries state from the extension step to the pruning step, so the extension
 * must run first.
 */
package LanraRex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.AddAxiom;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEntity;
import org.semanticweb.owl.model.OWLFunctionalObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectPropertyRangeAxiom;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owl.model.OWLObjectSubPropertyAxiom;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChangeException;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLOntologyStorageException;
import org.semanticweb.owl.model.OWLPropertyExpression;
import org.semanticweb.owl.model.OWLSubClassAxiom;
import org.semanticweb.owl.util.OWLEntityRemover;
import org.semanticweb.owl.vocab.OWLRDFVocabulary;

public class Extend {	
	
	OWLOntologyManager manager;
	OWLOntology ontology;
	
	URI classURI = null;
	URI physicalURI;

	OWLClass standard_fma;
	public String[] targets;
	
	OWLDataFactory factory;
			
	OWLClass Refining_entity = null;
	OWLClass Selector = null;
	OWLObjectProperty hasSelector = null;
	OWLDescription hasSomeSymmetry = null;
	OWLClass Symmetry = null;
		
	/**
	 * Holds the original classes whose laterality-style restriction was copied onto a new
	 * subclass; startLanraRex later removes their "Left_"/"Right" subclasses.
	 */
	Set<OWLClass> cls_remove_restr = new HashSet<OWLClass>();
	Set<OWLClass> unequalEntities = new HashSet<OWLClass>();
	
	String ontologyFilename;
	String hierarchyFilename;
	String outputFolderName;

	public Extend (String ontFilename, String hierFilename) throws OWLOntologyCreationException {
		ontologyFilename = new File(ontFilename).toURI().toString();
		hierarchyFilename = hierFilename;
		// Keeps the path up to and including the last '/' or platform separator, so "data/fma.owl"
		// gives "data/", where saveOntology writes its output.
		outputFolderName = ontFilename.substring(0, (Math.max(ontFilename.lastIndexOf('/'), ontFilename.lastIndexOf(File.separatorChar))+1));  
		System.out.println(outputFolderName);
		
		ArrayList<String> newTargets = new ArrayList<String>();
		FileInputStream target_file;
		String line;
		
		// A read failure is only printed, so targets may hold just the lines read before the
		// error.
		try {
			target_file = new FileInputStream(hierarchyFilename);
			BufferedReader buffered_file = new BufferedReader(new InputStreamReader(target_file));
			
			while ((line = buffered_file.readLine()) != null) {
				newTargets.add(line);
				System.out.println(line);
				
			}
			
			target_file.close();
			
		} catch (Exception e) {
			System.out.println("File input error");
		}
		
		// Each line is kept raw, tabs included; doTheExtension relies on the tab to tell group
		// headers from indented keyword lines.
		targets = newTargets.toArray(new String[newTargets.size()]);
		
		for (int i = 0; i < targets.length; i++){
			System.out.println(targets[i]);
		}
				
		//instantiates the ontology manager class
		manager = OWLManager.createOWLOntologyManager();
		physicalURI = URI.create(ontologyFilename);
		ontology = manager.loadOntologyFromPhysicalURI(physicalURI);
		
		System.out.println("Ontology Loaded...");
		System.out.println("Physical URI: " + physicalURI);
		System.out.println("Logical URI : " + ontology.getURI());
		System.out.println("Format      : " + manager.getOntologyFormat(ontology));
		
		// classURI starts null, so it is always set to owl:Thing here and is used only for the
		// printout.
		if (classURI == null) {
			classURI = OWLRDFVocabulary.OWL_THING.getURI();
		}
		
		System.out.println("Class       : " + classURI);
		
		factory = manager.getOWLDataFactory();	
	}
	
	
	/**
	 * It is the method that does all the extension process. It separates the targets from the hierarchy file and convert them
	 * to OWLClass. For each target it creates prefixed subclasses of the classes associated with Symmetry.
	 * @param ontologyFilename not used
	 * @throws OWLOntologyChangeException
	 */

	public void doTheExtension (String ontologyFilename) throws OWLOntologyChangeException{
		
		int i = 0;
			
		// Sized to every target line so one group can never overflow it; limit restarts at zero
		// for each group.
		OWLClass [] key_words = new OWLClass[targets.length];
		
		while (i < targets.length) {
			int tab = targets[i].lastIndexOf("\t");
						
			if(tab == -1){
				for(OWLClass c : ontology.getReferencedClasses()){
					if(c.toString().equals(targets[i])){
						Symmetry=c;
					}
				}
				i++;
				continue;
			}
			
			int limit = 0;
			
			Set<OWLClass> markedClasses = new HashSet<OWLClass>();
			Set<OWLAxiom> remainedAxioms = new HashSet<OWLAxiom>();
			Set<OWLClass> abstractedClasses = new HashSet<OWLClass>();
			Set<OWLClass> addedClasses = new HashSet<OWLClass>();
			
			// Consumes every following tabbed line; trimming removes the tab before the name is
			// compared with each class's string form.
			while ((i < targets.length) && (targets[i].lastIndexOf("\t") != -1)){
				
				for (OWLClass child : ontology.getReferencedClasses()){
					if (child.toString().equals(targets[i].trim())){
						key_words[limit] = child;
						limit++;	
					}
				}
				
				System.out.println(targets[i] + " is a subclass");
				i++;					
			}
												
			//Selection of classes which are not Symmetry and not subclasses of Symmetry
			for(OWLClass cls : ontology.getReferencedClasses()){	
				// getSuperClasses returns only asserted superclasses, so indirect subclasses of
				// Symmetry are still marked.
				if(!(cls.toString().equals(Symmetry.toString()))&&!(cls.getSuperClasses(ontology).contains(Symmetry))){
					markedClasses.add(cls);
					System.out.println(cls);
				}	
			}
						
			//selection of axioms and classes associated with Symmetry
			for(OWLClass owlcls : markedClasses){ 
				for(OWLAxiom ax : ontology.getAxioms(owlcls)){
					Set<OWLEntity> entities = ax.getReferencedEntities();
					
					for(OWLEntity abstracted_cls : entities){
						if(abstracted_cls instanceof OWLClass){
							if(abstracted_cls.toString().equals(Symmetry.toString())){ 
										
								// Makes one new subclass per keyword. A class "Hand" with keyword
								// "Left" yields "Left_hand", because the whole name is lowercased
								// before the prefix is added. It is placed under the ontology's
								// physical URI.
								for(int j = 0; j < limit; j++){
			 						String replace_str = owlcls.toString().toLowerCase().replaceFirst("", key_words[j].toString() + "_");
									OWLClass replace_cls = factory.getOWLClass(URI.create(physicalURI + "#" + replace_str));

									createSubclass(replace_cls, owlcls);
									
									Set<OWLDescription> superclass = owlcls.getSuperClasses(ontology);
									OWLDescription new_restr = null;

									int count_restr = 0;
									
									
									//visiting the restrictions of the found class and counting the existential restrictions
									//whose property has has_selector as super property
									for (OWLDescription d : superclass){
										if (d instanceof OWLObjectSomeRestriction){
											OWLObjectSomeRestriction restr = (OWLObjectSomeRestriction) d;
											OWLObjectPropertyExpression op_expression = restr.getProperty();
											
											Set<OWLObjectPropertyExpression> superc_prop = op_expression.getSuperProperties(ontology);
											
											// The count is per matching super-property, so a
											// restriction whose property has has_selector as its
											// super-property adds one. The laterality restriction
											// is kept from whichever matching superclass is
											// visited last.
											for(OWLObjectPropertyExpression prop : superc_prop){
												if(prop.toString().equals("has_selector")){
													count_restr++;		
												}									
												if(restr.getProperty().toString().equals("has_laterality")){
													new_restr = d;
													
												} else if (restr.getProperty().toString().equals("has_medial_lateral_selector")){
													new_restr = d;
												}
											}
										}
									}
									
									// The laterality restriction is copied only when the class has
									// at least two selector-based existential restrictions. The
									// original is then recorded for pruning.
									if (count_restr>1){
										addRestrictionAxiom(replace_cls, new_restr);
										cls_remove_restr.add(owlcls);
									
									}
									System.out.println(replace_cls.toString());
									abstractedClasses.add(owlcls);
									addedClasses.add(replace_cls);	
								}
								// The axiom is recorded only after all keywords have been handled;
								// the set is not read afterwards.
								remainedAxioms.add(ax);
							}

						}
					}
				}
			}
			//copying the restrictions of the parents onto the added classes
			String keyword = null;

			// Runs only after the whole group's subclasses exist, so visitRestrictions can find
			// every sibling it links to. If several keywords occur in a name, the last matching
			// keyword wins.
			for (OWLClass cls : addedClasses){
				for(int j = 0; j < limit; j++){
					if (cls.toString().indexOf(key_words[j].toString()) != -1){
						keyword = key_words[j].toString();
					}
				}
				visitRestrictions(keyword, cls);
			}
		}			
	}

	/**
	 * Create a new subclass with the name "child" of it's superclass "parent"
	 * @param child
	 * @param parent
	 * @throws OWLOntologyChangeException
	 */

		public void createSubclass(OWLClass child, OWLClass parent) throws OWLOntologyChangeException{
		
		// Each helper builds one axiom and applies it directly to the loaded ontology through the
		// manager.
		OWLAxiom axiom_subclass = factory.getOWLSubClassAxiom(child, parent);
		AddAxiom add_axiom_subclass = new AddAxiom(ontology, axiom_subclass);
		manager.applyChange(add_axiom_subclass);
		
	}
	
	public void createSubProperty(OWLObjectProperty child_prop, OWLObjectProperty parent_prop) throws OWLOntologyChangeException{
		
		OWLObjectSubPropertyAxiom subproperty_ax= factory.getOWLSubObjectPropertyAxiom(child_prop, parent_prop);
		AddAxiom addAx_subproperty = new AddAxiom(ontology, subproperty_ax);
		manager.applyChange(addAx_subproperty);
		
	}	
	
	public void defineRange (OWLObjectProperty property, OWLClass range) throws OWLOntologyChangeException {
		OWLObjectPropertyRangeAxiom obj_range = factory.getOWLObjectPropertyRangeAxiom(property, range);
		AddAxiom addax_property_range = new AddAxiom(ontology, obj_range);
		manager.applyChange(addax_property_range);	
	}
	
	public void defineFunctionalCharacteristic (OWLObjectProperty property) throws OWLOntologyChangeException {
		OWLFunctionalObjectPropertyAxiom functional_prop = factory.getOWLFunctionalObjectPropertyAxiom(property);	
		AddAxiom addax_property_func = new AddAxiom(ontology, functional_prop);
		manager.applyChange(addax_property_func);	
	}
		
	public void addRestrictionAxiom(OWLClass owlclass, OWLDescription restriction) throws OWLOntologyChangeException {
		OWLSubClassAxiom axiom = factory.getOWLSubClassAxiom(owlclass, restriction);
		AddAxiom add_axiom = new AddAxiom(ontology,axiom);
		manager.applyChange(add_axiom);
	}
	
	public void saveOntology() throws OWLOntologyStorageException {
		// The file name is fixed, so each run overwrites the previous output in the input's
		// folder.
		URI physicalURI2 = new File(outputFolderName + "Extended_Ontology_v0_6.owl").toURI();
		manager.saveOntology(ontology, physicalURI2);
		// Removing the ontology from the manager means no other method can use it after saving
		// without loading it again.
		manager.removeOntology(ontology.getURI());	
	}
		
	/**
	 * Links a new subclass to the prefixed counterparts of its parent's parts. For each
	 * existential restriction on the parent with a named filler, the filler name is prefixed the
	 * same way as in doTheExtension. If a class with that name exists, the same property is
	 * restricted to it. For example, a parent with "has_part some Finger" and keyword "Left" gives
	 * "has_part some Left_finger".
	 */
	public void visitRestrictions(String keyword, OWLClass marked_cls) throws OWLOntologyChangeException{
		
		Set<OWLDescription> superclasses = marked_cls.getSuperClasses(ontology);
		Object [] parent = superclasses.toArray();
		int first_cls = 0;		//the set may hold a restriction too: take the named parent
		while (!(parent[first_cls] instanceof OWLClass))
			first_cls++;
		OWLClass parent_cls = (OWLClass) parent[first_cls];

		Set<OWLDescription> descriptions = parent_cls.getSuperClasses(ontology);
				
		for (OWLDescription desc : descriptions){
		
			if (desc instanceof OWLObjectSomeRestriction){
				OWLObjectSomeRestriction restriction = (OWLObjectSomeRestriction) desc;
				
 				if (restriction.getFiller() instanceof OWLClass && !restriction.getFiller().isAnonymous()){
 					
 					OWLClass restr_cls = (OWLClass) restriction.getFiller();					
					String replace_str = restr_cls.toString().toLowerCase().replaceFirst("", keyword + "_");

					// Scans every referenced class so that classes created earlier in the run are
					// also found.
					for(OWLClass cls : ontology.getReferencedClasses()){
						if (cls.toString().equals(replace_str)){
							
							OWLObjectSomeRestriction hasSomeRestriction = factory.getOWLObjectSomeRestriction(restriction.getProperty(), cls);
							addRestrictionAxiom(marked_cls, hasSomeRestriction);
							
						}
					}
 				}								
			}
			System.out.println(desc.toString());
		}
	}

	/**
	 * Matches by string form, not identity, and returns the last match, or null when nothing
	 * matches or the argument is null.
	 */
	public OWLClass searchOntology(OWLClass search_cls){
		OWLClass result_cls = null;  
		for(OWLClass cl : ontology.getReferencedClasses()){
			if(search_cls != null && cl.toString().equals(search_cls.toString())){
				result_cls = cl;
			}
		}
		return result_cls;
	}
		
	/**
	 * Runs the full pipeline. It finds the Refining_entity and Selector classes by name, extends
	 * the ontology, removes entities in two batches and saves. The two classes must exist, or the
	 * later loops fail on null.
	 */
	public void startLanraRex(){
		try {
			for(OWLClass owlcls : ontology.getReferencedClasses()){
				
				if(owlcls.toString().equals("Refining_entity")){
					Refining_entity=owlcls;
				}
				
				if(owlcls.toString().equals("Selector")){
					Selector=owlcls;
				}
			}	
			
			doTheExtension(ontologyFilename);
			
			OWLEntityRemover remove_cls = new OWLEntityRemover(manager, Collections.singleton(ontology));
			Set<OWLDescription> subclasses;
			OWLDescription des;
			OWLClass cl;
			OWLClass c;
			
			// Uses the classes recorded during extension; their "Left_" or "Right" subclasses are
			// queued for removal.
			for(Iterator<OWLClass> iter = cls_remove_restr.iterator(); iter.hasNext();) {
				c = iter.next();
				subclasses = c.getSubClasses(ontology);
				
				for(Iterator<OWLDescription> it = subclasses.iterator(); it.hasNext();){
					des = it.next();
					
					if(des instanceof OWLClass){
						cl = (OWLClass) des;
						if ((cl.toString().indexOf("Left_") != -1)||(cl.toString().indexOf("Right") != -1)){
							cl.accept(remove_cls);
						}
					}
				}
				
				
			}	
			
			// The casts assume that every asserted subclass of these two classes is a named class.
			for(Iterator<OWLDescription> it = Refining_entity.getSubClasses(ontology).iterator(); it.hasNext();){
				c = (OWLClass) it.next();
				remove_cls.visit(c);				
			}
			
			for(Iterator<OWLDescription> it = Selector.getSubClasses(ontology).iterator(); it.hasNext();){
				OWLClass cdes = (OWLClass) it.next();
				remove_cls.visit(cdes);
			}			
			// The remover only gathers changes, so nothing leaves the ontology until they are
			// applied. The reset stops the next batch from reapplying them.
			manager.applyChanges(remove_cls.getChanges());
			remove_cls.reset();
			
			for(OWLObjectProperty prop : ontology.getReferencedObjectProperties()){
				if(prop.toString().equals("has_selector")){
					hasSelector=prop;
				}
				
			}
			
			// has_selector must be found by name above, otherwise this line fails on null. Its
			// sub-properties and Refining_entity itself are removed in the second batch.
			for(OWLPropertyExpression objd : hasSelector.getSubProperties(ontology)){
				remove_cls.visit((OWLObjectProperty) objd);
				
			}
			
			Refining_entity.accept(remove_cls);
			
			manager.applyChanges(remove_cls.getChanges());
			remove_cls.reset();
			saveOntology();	
			
		}catch (Exception e) {
			// Any failure, including a save error, is wrapped and rethrown unchecked.
			throw new RuntimeException(e);		//the caller must not take the run as done
		}
	}
}
